/*
 * A BaseEntity whose content holds a single string, moutNumber.
 */
package com.velvenor.managesystem.entity;

import com.velvenor.managesystem.base.BaseEntity;

public class NumberOriginal extends BaseEntity<NumberOriginal.NumberContent>
{
    /**
     * This inner class is non-static, so code that creates one needs a NumberOriginal instance.
     */
    public class NumberContent
    {
        private String moutNumber;

        public String getMoutNumber()
        {
            return moutNumber;
        }

        public void setMoutNumber(String moutNumber)
        {
            this.moutNumber = moutNumber;
        }
    }
}
