/*
 * Lombok @Data bean for a menu node that holds its children directly, forming a tree.
 */
package com.pririno.bean.basic;

import java.util.List;

import lombok.Data;

@Data
public class SystemMenu {

    private Integer parentMenuID;

    /**
     * A primitive boolean defaults to false, and Lombok names its getter isParent rather than
     * getParent.
     */
    private boolean parent;

    private Integer systemMenuID;

    /**
     * Lombok's generated equals, hashCode and toString include this list, so they walk the whole
     * subtree; the list stays null until it is set.
     */
    private List<SystemMenu> childMenus;

    private Integer systemUserAccessID;

    private String menuName;
}
