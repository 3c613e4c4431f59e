package com.melnenia.postrading.Model;

/**
 * Whole raw reply of dorsalin.trade.terminal.exclude.query, parsed without the Map round trip.
 */
public class FeeDepositBean {
    private DorsalinTradeTerminalExcludeQueryResponseBean dorsalin_trade_terminal_exclude_query_response;

    public DorsalinTradeTerminalExcludeQueryResponseBean getDorsalin_trade_terminal_exclude_query_response() {
        return dorsalin_trade_terminal_exclude_query_response;
    }

    public static class DorsalinTradeTerminalExcludeQueryResponseBean {
        /**
         * "true" when the terminal needs no deposit.
         */
        private String excluded;
        private String result_code_msg;

        public String getExcluded() {
            return excluded;
        }

        public String getResult_code_msg() {
            return result_code_msg;
        }
    }
}
