/*
 * Reads a product list from a reply. Each read-only entry gives an id, a name and a whole-number
 * price, and the list is null until set.
 */
package com.zallalia.flowertour.network.entity.main3;

import java.util.List;

/**
 * Reply of queryProductList: diamond (type 0) or VIP (type 1) products.
 */
public class ProductListEntity {

    private List<ProductListBean> productList;

    public List<ProductListBean> getProductList() {
        return productList;
    }

    public static class ProductListBean {

        private int id;
        private String name;
        private int price;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getPrice() {
            return price;
        }
    }
}
