/*
 * Lombok data holder for a spec's name, code, ID and deleted flag.
 */
package com.pririno.bean.basic;

import lombok.Data;

@Data
public class Spec {

    private String specName;

    private String specCode;

    private Integer specID;

    private Boolean deleted;
}
