/*
 * Lombok @Data bean for a notice: title, content, level id, and creation and modification stamps.
 */
package com.pririno.bean.basic;

import java.util.Date;

import lombok.Data;

@Data
public class Notice {

    private Date createdDate;

    private Date modifyDate;

    /**
     * Unlike the Boolean deleted flags in most beans here, this one is an Integer.
     */
    private Integer deleted;

    private Integer noticeID;

    private String createdBy;

    private String modifyBy;

    private Integer noticeLevelID;

    private String noticeTitle;

    private String noticeContent;
}
