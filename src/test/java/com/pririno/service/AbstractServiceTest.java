package com.pririno.service;

import javax.annotation.Resource;
import javax.sql.DataSource;

import org.junit.runner.RunWith;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.TestPropertySource;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;
import org.springframework.transaction.annotation.Transactional;

/** 测试基类：上下文只加载一次，使用pririno_test数据库，每个测试结束后回滚
 */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("classpath:test-context.xml")
@TestPropertySource(properties = "jdbc.url=jdbc:mariadb://localhost:3306/pririno_test?createDatabaseIfNotExist=true")
@Transactional
public abstract class AbstractServiceTest {

    static {
        System.setProperty("upload.dir", "target/upload");
    }

    /** 在测试事务中直接读写数据库 */
    protected JdbcTemplate jdbcTemplate;

    @Resource
    public void setDataSource(DataSource dataSource) {
        jdbcTemplate = new JdbcTemplate(dataSource);
    }
}
