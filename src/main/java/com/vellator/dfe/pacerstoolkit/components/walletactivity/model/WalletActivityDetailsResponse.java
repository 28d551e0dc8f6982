package com.vellator.dfe.pacerstoolkit.components.walletactivity.model;

import java.util.List;

/**
 * The "result" of the Fortress recent_transactions call: the member's latest transactions, newest
 * first, with the service's error fields (errorNumber 0 on success).
 */
public class WalletActivityDetailsResponse {

    private String errorCode;
    private int errorNumber;
    private String errorDesc;
    private List<Transaction> transactions;

    public WalletActivityDetailsResponse() {
    }

    public String getErrorCode() {
        return errorCode;
    }

    public int getErrorNumber() {
        return errorNumber;
    }

    public String getErrorDesc() {
        return errorDesc;
    }

    public List<Transaction> getTransactions() {
        return transactions;
    }

    /**
     * One wallet transaction; a negative amount is a spend, a positive one a credit.
     */
    public static class Transaction {

        private String transactionDate;
        private String description;
        private Double amountInDollars;

        public String getTransactionDate() {
            return transactionDate;
        }

        public String getDescription() {
            return description;
        }

        public Double getAmountInDollars() {
            return amountInDollars;
        }
    }
}
