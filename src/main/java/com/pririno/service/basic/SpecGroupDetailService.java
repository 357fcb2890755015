/*
 * Declares maintenance of spec group detail rows. Insert, update, delete and the ID lookup all
 * take a SpecGroupDetail bean. Reads return PageData for one row, or a list for a group ID.
 */
package com.pririno.service.basic;

import com.pririno.bean.basic.SpecGroupDetail;
import com.pririno.util.PageData;

import java.util.List;

public interface SpecGroupDetailService {
    /**
     * The ID lookup takes a whole SpecGroupDetail bean rather than a single key value.
     */
    int getSpecGroupDetailIDByID(SpecGroupDetail specGroupDetail) throws Exception;

    int insertSpecGroupDetail(SpecGroupDetail specGroupDetail) throws Exception;

    int updateSpecGroupDetail(SpecGroupDetail specGroupDetail) throws Exception;

    int deleteSpecGroupDetail(SpecGroupDetail specGroupDetail) throws Exception;

    List<PageData> getSpecGroupDetailListByGroupID(Integer id) throws Exception;

    PageData getSpecGroupDetail(Integer id) throws Exception;
}
