/*
 * Base class for service tests: each test runs in a Spring-managed transaction against the
 * pririno_test MariaDB database. Subclasses get a JdbcTemplate on the same DataSource, so rows
 * written by insert, or read with jdbcTemplate, share the test transaction with the services under
 * test. Helpers build an operator user, report whether the transaction was marked rollback-only,
 * and insert raw rows while returning their generated key.
 */
package com.pririno.service;

import com.pririno.bean.basic.SystemUser;

import javax.annotation.Resource;
import javax.sql.DataSource;

import org.junit.runner.RunWith;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.datasource.ConnectionHolder;
import org.springframework.jdbc.support.GeneratedKeyHolder;
import org.springframework.jdbc.support.KeyHolder;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.TestPropertySource;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.support.TransactionSynchronizationManager;

/** 测试基类：上下文只加载一次，使用pririno_test数据库，每个测试结束后回滚
 */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("classpath:test-context.xml")
@TestPropertySource(properties = "jdbc.url=jdbc:mariadb://localhost:3306/pririno_test?createDatabaseIfNotExist=true&allowMultiQueries=true")
@Transactional
public abstract class AbstractServiceTest {

    /** Spring测试框架每个事务都打印INFO日志，只保留警告 */
    private static final java.util.logging.Logger SPRING_LOG = java.util.logging.Logger.getLogger("org.springframework");

    static {
        // Files uploaded by services during tests land under target/upload; BrandServiceTest
        // checks for them there.
        System.setProperty("upload.dir", "target/upload");
        SPRING_LOG.setLevel(java.util.logging.Level.WARNING);
    }

    /** 在测试事务中直接读写数据库 */
    protected JdbcTemplate jdbcTemplate;

    @Resource
    public void setDataSource(DataSource dataSource) {
        // Setter injection builds the template once the DataSource bean is available, before any
        // test method runs.
        jdbcTemplate = new JdbcTemplate(dataSource);
    }

    /** 操作人：ID为1的系统用户，所属门店为storeID */
    protected static SystemUser operator(Integer storeID) {
        SystemUser user = new SystemUser();
        user.setSystemUserID(1);
        user.setStoreID(storeID);
        return user;
    }

    /** 服务返回错误前是否已将（测试）事务标记为回滚，撤销之前的修改 */
    protected boolean rollbackOnly() {
        // Reads the flag from the connection holder bound to the current transaction. Outside a
        // transaction no holder is bound, so the call throws NullPointerException.
        return ((ConnectionHolder) TransactionSynchronizationManager.getResource(jdbcTemplate.getDataSource())).isRollbackOnly();
    }

    /** 直接插入一行测试数据，返回生成的ID */
    protected int insert(String sql, Object... args) {
        KeyHolder keyHolder = new GeneratedKeyHolder();
        jdbcTemplate.update(connection -> {
            // Generated keys are requested so the auto-increment ID can be read back. Each args
            // element binds in order to placeholder i + 1.
            java.sql.PreparedStatement ps = connection.prepareStatement(sql, java.sql.Statement.RETURN_GENERATED_KEYS);
            for (int i = 0; i < args.length; i++) {
                ps.setObject(i + 1, args[i]);
            }
            return ps;
        }, keyHolder);
        // getKey expects exactly one generated key column; the insert must produce one.
        return keyHolder.getKey().intValue();
    }
}
