/*
 * A stand-in for the Contentstack Android SDK, written for this project; it is NOT the vendor's code.
 */
package com.contentstack.sdk;

/**
 * An asset (file) of the stack. The app only passes lists of assets on, through
 * FetchAssetsCallback, and reads nothing of them, so the stand-in declares no members.
 */
public class Asset {
}
