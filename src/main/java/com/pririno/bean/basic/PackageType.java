/*
 * Lombok @Data bean for a package type: name, code, Integer id and Boolean deleted flag.
 */
package com.pririno.bean.basic;

import lombok.Data;

@Data
public class PackageType {

    private String packageTypeName;

    private String packageTypeCode;

    private Integer packageTypeID;

    private Boolean deleted;
}
