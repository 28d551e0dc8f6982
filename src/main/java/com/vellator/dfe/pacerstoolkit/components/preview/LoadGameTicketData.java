/*
 * Declares an empty public class with no fields or methods.
 */
package com.vellator.dfe.pacerstoolkit.components.preview;

public class LoadGameTicketData {

}
