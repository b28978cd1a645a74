/*
 * Wraps an ArrayList of MaterieListContent rows, each describing one material line: codes, kind,
 * name, self code, mout number, price and sum price, type, unit and remark. The row type is an
 * inner class rather than a static nested one, so every row belongs to an enclosing
 * MaterieListOriginal instance.
 */
package com.velvenor.managesystem.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class MaterieListOriginal implements Serializable {
    private ArrayList<MaterieListContent> rows;

    public ArrayList<MaterieListContent> getRows() {
        return rows;
    }

    /**
     * Being non-static, a row can only be built through an outer instance (outer.new
     * MaterieListContent()) and holds a hidden reference to it, which Java serialization writes
     * out along with the row.
     */
    public class MaterieListContent implements Serializable {
        private String id;
        private String materialCode;
        private String materialKindCode;
        private String materialKindName;
        private String materialName;
        private String materialSelfCode;
        private String moutNumber;
        /**
         * moutNumber, moutPrice and moutsumPrice are all Strings; nothing here computes the sum
         * price or checks it against number times price.
         */
        private String moutPrice;
        private String moutsumPrice;
        private String mtype;
        private String munit;
        private String remark;

        public String getId() {
            return id;
        }

        public String getMaterialCode() {
            return materialCode;
        }

        public String getMaterialKindCode() {
            return materialKindCode;
        }

        public String getMaterialKindName() {
            return materialKindName;
        }

        public String getMaterialName() {
            return materialName;
        }

        public String getMaterialSelfCode() {
            return materialSelfCode;
        }

        public String getMoutNumber() {
            return moutNumber;
        }

        public String getMoutPrice() {
            return moutPrice;
        }

        public String getMoutsumPrice() {
            return moutsumPrice;
        }

        public String getMtype() {
            return mtype;
        }

        public String getMunit() {
            return munit;
        }

        public String getRemark() {
            return remark;
        }
    }
}
