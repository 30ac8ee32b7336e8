/*
 * Holds the cashier reply: a list of plans under info.chargeRules, read in the order given. Each
 * plan's id is what an order sends back. The price is text, so any arithmetic or formatting must
 * parse it first. Display lines use "" for absent, and the length is a whole number of months.
 */
package com.dorlano.autumntale.data.model.response;

import java.util.List;

/**
 * Reply data of the cashier: code 0 and the membership plans on sale.
 */
public class MemberMealDataBean {
    private int code;
    private InfoBean info;

    /**
     * 0 on success.
     */
    public int getCode() {
        return code;
    }

    /**
     * The plans.
     */
    public InfoBean getInfo() {
        return info;
    }

    /**
     * The cashier's offer.
     */
    public static class InfoBean {
        /**
         * The plans in the server's order; the list is not sorted here.
         */
        private List<ChargeRulesBean> chargeRules;

        /**
         * The plans on sale.
         */
        public List<ChargeRulesBean> getChargeRules() {
            return chargeRules;
        }

        /**
         * One membership plan.
         */
        public static class ChargeRulesBean {
            /**
             * The int key used to order this plan.
             */
            private int id;
            private String name;
            /**
             * Text rather than a number, which keeps the decimal exactly as the server wrote it.
             */
            private String money;
            /**
             * "" hides the line above the plan.
             */
            private String extra;
            /**
             * "" hides the advertising line.
             */
            private String ad_text;
            /**
             * A count of months, not a date or a number of days.
             */
            private int expire;

            /**
             * The plan's id, sent when ordering it.
             */
            public int getId() {
                return id;
            }

            /**
             * The plan's name.
             */
            public String getName() {
                return name;
            }

            /**
             * The price, a decimal number.
             */
            public String getMoney() {
                return money;
            }

            /**
             * A line shown above the plan, "" for none.
             */
            public String getExtra() {
                return extra;
            }

            /**
             * An advertising line, "" for none.
             */
            public String getAd_text() {
                return ad_text;
            }

            /**
             * Length of the membership in months.
             */
            public int getExpire() {
                return expire;
            }
        }
    }
}
