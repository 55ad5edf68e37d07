/*
 * Serializable pair of a string code and an int bonus, where getCode and setCode read and write
 * the lucky_code field.
 */
package com.calvotia.read.model.entity;

import java.io.Serializable;

public class LuckyLotteryBean implements Serializable {

    /**
     * lucky_code : dfsj$3$gf3k
     * bonus : 0
     */
    private String lucky_code;
    private int bonus;

    public String getCode() {
        return lucky_code;
    }

    public void setCode(String lucky_code) {
        this.lucky_code = lucky_code;
    }

    public int getBonus() {
        return bonus;
    }

    public void setBonus(int bonus) {
        this.bonus = bonus;
    }

    /**
     * Only bonus is carried over to the copy, whose code stays null, so a caller that needs the
     * code must read it from the original bean.
     */
    public LuckyLotteryBean copy() {
        LuckyLotteryBean bonusBean = new LuckyLotteryBean();
        bonusBean.setBonus(bonus);
        return bonusBean;
    }
}
