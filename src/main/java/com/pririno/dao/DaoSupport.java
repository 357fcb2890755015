/*
 * Runs MyBatis statements by statement ID through one injected SqlSessionTemplate and returns
 * every result as Object. The write and batch methods return a boxed Integer row count,
 * findForList returns a List and findForObject returns one mapped result. The batch methods run
 * one statement per element.
 */
package com.pririno.dao;

import java.util.List;

import javax.annotation.Resource;

import org.mybatis.spring.SqlSessionTemplate;
import org.springframework.stereotype.Repository;

/** 数据库访问：按MyBatis语句ID执行
 */
@Repository
public class DaoSupport {

    @Resource
    private SqlSessionTemplate sqlSessionTemplate;

    /** 保存对象，返回影响行数；列表逐条保存，使每个元素都得到生成的主键 */
    public Object save(String str, Object obj) throws Exception {
        // A List goes to batchSave, so each element is inserted on its own. update and delete have
        // no such branch, so a List given to them reaches the statement as one parameter.
        if (obj instanceof List) {
            return batchSave(str, (List<?>) obj);
        }
        return sqlSessionTemplate.insert(str, obj);
    }

    /** 修改对象，返回影响行数 */
    public Object update(String str, Object obj) throws Exception {
        return sqlSessionTemplate.update(str, obj);
    }

    /** 删除对象，返回影响行数 */
    public Object delete(String str, Object obj) throws Exception {
        return sqlSessionTemplate.delete(str, obj);
    }

    /** 查找一个对象 */
    public Object findForObject(String str, Object obj) throws Exception {
        // selectOne returns null when no row matches and throws when more than one row comes back.
        return sqlSessionTemplate.selectOne(str, obj);
    }

    /** 查找对象列表 */
    public Object findForList(String str, Object obj) throws Exception {
        return sqlSessionTemplate.selectList(str, obj);
    }

    /** 批量保存：逐条执行，返回影响行数之和 */
    public Object batchSave(String str, List<?> objs) throws Exception {
        // For example, three elements that each insert one row return 3, and an empty list returns
        // 0 without running any statement.
        int count = 0;
        for (Object obj : objs) {
            count += sqlSessionTemplate.insert(str, obj);
        }
        return count;
    }

    /** 批量修改：逐条执行，返回影响行数之和 */
    public Object batchUpdate(String str, List<?> objs) throws Exception {
        int count = 0;
        for (Object obj : objs) {
            count += sqlSessionTemplate.update(str, obj);
        }
        return count;
    }

    /** 批量删除：逐条执行，返回影响行数之和 */
    public Object batchDelete(String str, List<?> objs) throws Exception {
        int count = 0;
        for (Object obj : objs) {
            count += sqlSessionTemplate.delete(str, obj);
        }
        return count;
    }
}
