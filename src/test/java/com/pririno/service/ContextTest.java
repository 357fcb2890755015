/*
 * Checks that the Spring context wires the service layer and its logging. Every interface under
 * com.pririno.service, except those named in UNUSED, must resolve to a bean. A call to
 * insertShipper must leave a matching row in system_log. The second test relies on the rolled-back
 * test transaction, so that the only system_log row present is the one this call writes.
 */
package com.pririno.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.pririno.bean.basic.Shipper;
import com.pririno.service.basic.ShipperService;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.annotation.Resource;

import org.junit.Test;
import org.springframework.beans.factory.annotation.AnnotatedBeanDefinition;
import org.springframework.beans.factory.config.BeanDefinition;
import org.springframework.context.ApplicationContext;
import org.springframework.context.annotation.ClassPathScanningCandidateComponentProvider;

/** 上下文启动：服务接口都能取到，@DBLog的方法写系统日志
 */
public class ContextTest extends AbstractServiceTest {

    /** 没有声明任何方法的接口 */
    private static final List<String> UNUSED = Arrays.asList("RedPacketCustomerService");

    @Resource
    private ApplicationContext context;

    @Resource
    private ShipperService shipperService;

    @Test
    public void everyServiceInterfaceResolvesToABean() throws Exception {
        // The scanner normally rejects interfaces, so isCandidateComponent is overridden to accept
        // only interfaces. The scanner is built without default filters, so the include-all filter
        // on the next line is required or nothing would match.
        ClassPathScanningCandidateComponentProvider scanner = new ClassPathScanningCandidateComponentProvider(false) {
            @Override
            protected boolean isCandidateComponent(AnnotatedBeanDefinition definition) {
                return definition.getMetadata().isInterface();
            }
        };
        scanner.addIncludeFilter((reader, factory) -> true);
        Set<BeanDefinition> interfaces = scanner.findCandidateComponents("com.pririno.service");
        int resolved = 0;
        for (BeanDefinition definition : interfaces) {
            Class<?> type = Class.forName(definition.getBeanClassName());
            // getBean throws if no bean, or more than one bean, matches the interface type.
            if (!UNUSED.contains(type.getSimpleName())) {
                assertNotNull(context.getBean(type));
                resolved++;
            }
        }
        // The count must match exactly, so adding or removing a service interface means changing
        // 142.
        assertEquals(142, resolved);
    }

    @Test
    public void dbLogMethodWritesSystemLog() throws Exception {
        Shipper shipper = new Shipper();
        shipper.setShipperName("日志测试");
        shipperService.insertShipper(shipper);
        // queryForMap fails unless exactly one row exists, so system_log must hold only the row
        // written by insertShipper.
        Map<String, Object> row = jdbcTemplate.queryForMap("SELECT * FROM system_log");
        assertEquals("新建发货方", row.get("description"));
        assertEquals("com.pririno.service.impl.basic.ShipperServiceImpl.insertShipper", row.get("method"));
    }
}
