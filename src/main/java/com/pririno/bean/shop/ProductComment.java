/*
 * Lombok data holder for a product comment; parentCommentID links a reply to another comment.
 */
package com.pririno.bean.shop;

import lombok.Data;

@Data
public class ProductComment {

    private Integer productCommentID;

    private String replyBy;

    private Integer productID;

    private Integer parentCommentID;

    private String content;
}
