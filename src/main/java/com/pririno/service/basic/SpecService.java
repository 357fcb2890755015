/*
 * Declares spec maintenance: insert, update and delete take Spec beans. Reads return a Spec bean
 * by ID, a paged PageData list or a spinner list, and a name lookup returns an int ID.
 */
package com.pririno.service.basic;

import com.pririno.bean.basic.Spec;
import com.pririno.util.Page;
import com.pririno.util.PageData;

import java.util.List;

public interface SpecService {
    int getSpecIDByName(String name) throws Exception;

    int insertSpec(Spec spec) throws Exception;

    List<PageData> getSpecListPage(Page page) throws Exception;

    int updateSpec(Spec spec) throws Exception;

    int deleteSpec(Spec spec) throws Exception;


    List<PageData> getSpecForSpinner() throws Exception;

    Spec getSpec(int id) throws Exception;
}
