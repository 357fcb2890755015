-- pririno: tables of the service layer (MariaDB)

-- 系统日志
DROP TABLE IF EXISTS system_log;
CREATE TABLE system_log (
    system_log_id INT AUTO_INCREMENT PRIMARY KEY,
    description VARCHAR(200),
    method VARCHAR(300),
    created_date DATETIME
);

-- 照片（photo_type_id: 1 商城logo, 2 品牌logo, 3 头像, 4 分类/商品, 6 礼品卡, 10 出库, 11 媒体库, 12 评论）
DROP TABLE IF EXISTS photo;
CREATE TABLE photo (
    photo_id INT AUTO_INCREMENT PRIMARY KEY,
    photo_type_id INT NOT NULL,
    photo_path VARCHAR(300) NOT NULL,
    store_id INT,
    created_by VARCHAR(50),
    created_date DATETIME,
    deleted TINYINT(1) NOT NULL DEFAULT 0
);

-- 商品目录
DROP TABLE IF EXISTS brand;
CREATE TABLE brand (
    brand_id INT AUTO_INCREMENT PRIMARY KEY,
    brand_code VARCHAR(20),
    brand_name VARCHAR(100) NOT NULL,
    logo_photo_id INT,
    created_by VARCHAR(50),
    modify_by VARCHAR(50),
    deleted TINYINT(1) NOT NULL DEFAULT 0
);

DROP TABLE IF EXISTS category;
CREATE TABLE category (
    category_id INT AUTO_INCREMENT PRIMARY KEY,
    category_code VARCHAR(20) NOT NULL,
    category_name VARCHAR(100) NOT NULL,
    parent_id INT NOT NULL DEFAULT 0,
    is_show TINYINT(1) NOT NULL DEFAULT 1,
    logo_photo_id INT,
    created_by VARCHAR(50),
    modify_by VARCHAR(50),
    modify_date DATETIME,
    deleted TINYINT(1) NOT NULL DEFAULT 0
);

DROP TABLE IF EXISTS manufacturer;
CREATE TABLE manufacturer (
    manufacturer_id INT AUTO_INCREMENT PRIMARY KEY,
    manufacturer_code VARCHAR(20) NOT NULL,
    manufacturer_name VARCHAR(100) NOT NULL,
    deleted TINYINT(1) NOT NULL DEFAULT 0
);

DROP TABLE IF EXISTS attribute_group;
CREATE TABLE attribute_group (
    attribute_group_id INT AUTO_INCREMENT PRIMARY KEY,
    attribute_group_code VARCHAR(20) NOT NULL,
    attribute_group_name VARCHAR(100) NOT NULL,
    deleted TINYINT(1) NOT NULL DEFAULT 0
);

DROP TABLE IF EXISTS attribute;
CREATE TABLE attribute (
    attribute_id INT AUTO_INCREMENT PRIMARY KEY,
    attribute_code VARCHAR(20) NOT NULL,
    attribute_name VARCHAR(100) NOT NULL,
    deleted TINYINT(1) NOT NULL DEFAULT 0
);

DROP TABLE IF EXISTS attribute_group_detail;
CREATE TABLE attribute_group_detail (
    attribute_group_detail_id INT AUTO_INCREMENT PRIMARY KEY,
    attribute_group_id INT NOT NULL,
    attribute_id INT NOT NULL,
    attribute_value VARCHAR(100) NOT NULL,
    deleted TINYINT(1) NOT NULL DEFAULT 0
);

DROP TABLE IF EXISTS attribute_value;
CREATE TABLE attribute_value (
    attribute_value_id INT AUTO_INCREMENT PRIMARY KEY,
    product_id INT NOT NULL,
    attribute_group_detail_id INT NOT NULL
);

DROP TABLE IF EXISTS spec_group;
CREATE TABLE spec_group (
    spec_group_id INT AUTO_INCREMENT PRIMARY KEY,
    spec_group_code VARCHAR(20) NOT NULL,
    spec_group_name VARCHAR(100) NOT NULL,
    modify_date DATETIME,
    deleted TINYINT(1) NOT NULL DEFAULT 0
);

DROP TABLE IF EXISTS spec;
CREATE TABLE spec (
    spec_id INT AUTO_INCREMENT PRIMARY KEY,
    spec_code VARCHAR(20) NOT NULL,
    spec_name VARCHAR(100) NOT NULL,
    deleted TINYINT(1) NOT NULL DEFAULT 0
);

DROP TABLE IF EXISTS spec_group_detail;
CREATE TABLE spec_group_detail (
    spec_group_detail_id INT AUTO_INCREMENT PRIMARY KEY,
    spec_group_id INT NOT NULL,
    spec_id INT NOT NULL,
    modify_date DATETIME,
    deleted TINYINT(1) NOT NULL DEFAULT 0
);

DROP TABLE IF EXISTS product_spec;
CREATE TABLE product_spec (
    product_spec_id INT AUTO_INCREMENT PRIMARY KEY,
    product_id INT NOT NULL,
    spec_id INT NOT NULL,
    spec_value VARCHAR(200),
    created_by VARCHAR(50),
    created_date DATETIME,
    modify_by VARCHAR(50),
    modify_date DATETIME,
    deleted TINYINT(1) NOT NULL DEFAULT 0
);

DROP TABLE IF EXISTS package_type;
CREATE TABLE package_type (
    package_type_id INT AUTO_INCREMENT PRIMARY KEY,
    package_type_code VARCHAR(20) NOT NULL,
    package_type_name VARCHAR(50) NOT NULL,
    deleted TINYINT(1) NOT NULL DEFAULT 0
);

-- 1个package_type_id1 = quantity个package_type_id2（商品的最小包装）
DROP TABLE IF EXISTS package_type_conversion;
CREATE TABLE package_type_conversion (
    conversion_id INT AUTO_INCREMENT PRIMARY KEY,
    product_id INT NOT NULL,
    package_type_id1 INT NOT NULL,
    package_type_id2 INT NOT NULL,
    quantity DECIMAL(14,4) NOT NULL,
    deleted TINYINT(1) NOT NULL DEFAULT 0
);

-- package_type_id: 商品的最小包装
DROP TABLE IF EXISTS product;
CREATE TABLE product (
    product_id INT AUTO_INCREMENT PRIMARY KEY,
    product_name VARCHAR(200),
    package_type_id INT
);

-- 物流
DROP TABLE IF EXISTS shipper;
CREATE TABLE shipper (
    shipper_id INT AUTO_INCREMENT PRIMARY KEY,
    shipper_code VARCHAR(20) NOT NULL,
    shipper_name VARCHAR(100) NOT NULL,
    deleted TINYINT(1) NOT NULL DEFAULT 0
);

-- 采购
DROP TABLE IF EXISTS supplier;
CREATE TABLE supplier (
    supplier_id INT AUTO_INCREMENT PRIMARY KEY,
    supplier_code VARCHAR(20) NOT NULL,
    supplier_name VARCHAR(100) NOT NULL,
    deleted TINYINT(1) NOT NULL DEFAULT 0
);
