/*
 * Lombok @Data bean for an FAQ entry: question, answer and type id, with creation and modification
 * stamps and a deleted flag.
 */
package com.pririno.bean.cs;

import java.util.Date;

import lombok.Data;

@Data
public class FAQ {

    private Date createdDate;

    private Date modifyDate;

    private Boolean deleted;

    private String createdBy;

    private String modifyBy;

    private Integer faqID;

    private Integer faqTypeID;

    private String question;

    private String answer;
}
