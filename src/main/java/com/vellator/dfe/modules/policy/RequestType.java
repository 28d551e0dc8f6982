/*
 * Four data-source choices: network, database, or either with the other as fallback.
 */
package com.vellator.dfe.modules.policy;

public enum RequestType {
    Network,
    Database,
    NetworkElseDatabase,
    DatabaseElseNetwork,
}
