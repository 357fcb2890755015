/*
 * Starts the Spring service layer from a classpath XML context, inserts one supplier and one
 * shipper that each carry only a name, then prints every row of each listing. Both services come
 * from the same context, and the inserts run before the listings. The try-with-resources closes
 * the context after the last print or when an exception is thrown; main passes any exception on to
 * its caller.
 */
package com.pririno;

import com.pririno.bean.basic.Shipper;
import com.pririno.bean.purchase.Supplier;
import com.pririno.service.basic.ShipperService;
import com.pririno.service.purchase.SupplierService;
import com.pririno.util.Page;
import com.pririno.util.PageData;

import org.springframework.context.support.ClassPathXmlApplicationContext;

/** 示例：启动服务层，新建一个供应商和一个发货方，再列出它们
 */
public class Example {

    public static void main(String[] args) throws Exception {
        // getBean(Class) needs exactly one bean of each service type in applicationContext.xml, or
        // Spring throws before any insert runs.
        try (ClassPathXmlApplicationContext context = new ClassPathXmlApplicationContext("applicationContext.xml")) {
            SupplierService supplierService = context.getBean(SupplierService.class);
            ShipperService shipperService = context.getBean(ShipperService.class);

            Supplier supplier = new Supplier();
            supplier.setSupplierName("Example Supplier");
            // Only the name is set, so code, id and deleted go to insertSupplier as null; whatever
            // it returns is printed unchanged.
            System.out.println("new supplier id: " + supplierService.insertSupplier(supplier));

            Shipper shipper = new Shipper();
            shipper.setShipperName("Example Shipper");
            System.out.println("new shipper id: " + shipperService.insertShipper(shipper));

            // Each listing call gets a freshly built default Page, and each PageData row is
            // printed through its own toString.
            for (PageData pd : supplierService.getSupplierListPage(new Page())) {
                System.out.println("supplier: " + pd);
            }
            for (PageData pd : shipperService.getShipperListPage(new Page())) {
                System.out.println("shipper: " + pd);
            }
        }
    }
}
