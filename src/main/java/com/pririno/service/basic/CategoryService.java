/*
 * Declares category operations in which insertCategory and updateCategory take a MultipartFile
 * photo beside the Category bean. Listing comes in several forms: filtered by a PageData argument,
 * children of a category ID, a category spinner, and two parent-category spinner variants, one
 * named IncludeNoShow. Every method declares throws Exception.
 */
package com.pririno.service.basic;

import com.pririno.bean.basic.Category;
import com.pririno.util.PageData;

import java.util.List;

import org.springframework.web.multipart.MultipartFile;

public interface CategoryService {
    List<PageData> getCategoryList(PageData pd) throws Exception;

    int insertCategory(Category category, MultipartFile photo) throws Exception;

    int getCategoryIDByName(String categoryName) throws Exception;

    int getCategoryIDByCode(String categoryCode) throws Exception;

    List<PageData> getParentCategoryForSpinnerIncludeNoShow() throws Exception;

    List<PageData> getParentCategoryForSpinner() throws Exception;

    List<PageData> getCategoryForSpinner() throws Exception;

    PageData getCategory(int categoryID) throws Exception;

    int updateCategory(Category category, MultipartFile photo) throws Exception;

    int deleteCategory(Category category) throws Exception;

    List<PageData> getCategoryChildList(Integer categoryID) throws Exception;

    /**
     * updateShow takes a whole Category bean rather than an ID and a flag.
     */
    int updateShow(Category category) throws Exception;
}
