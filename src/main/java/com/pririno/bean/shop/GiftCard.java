/*
 * Lombok @Data bean for a gift card: name, photo id, and creation and modification stamps.
 */
package com.pririno.bean.shop;

import java.util.Date;

import lombok.Data;

@Data
public class GiftCard {

    private String cardName;

    private Date createdDate;

    private Date modifyDate;

    private Integer giftCardID;

    private Integer photoID;

    private String createdBy;

    private String modifyBy;
}
