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
    photo_type_id INT,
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

-- 商品（package_type_id: 商品的最小包装，库存按最小包装计）
DROP TABLE IF EXISTS product;
CREATE TABLE product (
    product_id INT AUTO_INCREMENT PRIMARY KEY,
    sku VARCHAR(50) NOT NULL,
    barcode VARCHAR(50),
    product_name VARCHAR(200) NOT NULL,
    brand_id INT,
    manufacturer_id INT,
    shipper_id INT,
    package_type_id INT,
    price_cost DECIMAL(14,4),
    price_suggest DECIMAL(14,4),
    price_market DECIMAL(14,4),
    stock_virtual DECIMAL(14,4) NOT NULL DEFAULT 0,
    is_published TINYINT(1) NOT NULL DEFAULT 0,
    created_by VARCHAR(50),
    created_date DATETIME DEFAULT CURRENT_TIMESTAMP,
    modify_by VARCHAR(50),
    modify_date DATETIME
);

DROP TABLE IF EXISTS product_photo;
CREATE TABLE product_photo (
    product_photo_id INT AUTO_INCREMENT PRIMARY KEY,
    product_id INT NOT NULL,
    photo_path VARCHAR(300) NOT NULL,
    is_main_photo TINYINT(1) NOT NULL DEFAULT 0,
    created_by VARCHAR(50),
    created_date DATETIME,
    modify_by VARCHAR(50),
    modify_date DATETIME,
    deleted TINYINT(1) NOT NULL DEFAULT 0
);

DROP TABLE IF EXISTS product_video;
CREATE TABLE product_video (
    product_video_id INT AUTO_INCREMENT PRIMARY KEY,
    product_id INT NOT NULL,
    video_path VARCHAR(300) NOT NULL,
    is_main_video TINYINT(1) NOT NULL DEFAULT 0,
    created_by VARCHAR(50),
    created_date DATETIME,
    modify_by VARCHAR(50),
    modify_date DATETIME
);

DROP TABLE IF EXISTS product_category;
CREATE TABLE product_category (
    product_category_id INT AUTO_INCREMENT PRIMARY KEY,
    product_id INT NOT NULL,
    category_id INT NOT NULL,
    is_main_category TINYINT(1) NOT NULL DEFAULT 0,
    created_by VARCHAR(50),
    created_date DATETIME,
    modify_by VARCHAR(50),
    modify_date DATETIME
);

DROP TABLE IF EXISTS product_relate;
CREATE TABLE product_relate (
    product_relate_id INT AUTO_INCREMENT PRIMARY KEY,
    product_id INT NOT NULL,
    relate_product_id INT NOT NULL,
    created_by VARCHAR(50),
    created_date DATETIME
);

-- 商品组合：product_id为组合商品，明细为其包含的商品
DROP TABLE IF EXISTS product_consolidation;
CREATE TABLE product_consolidation (
    product_consolidation_id INT AUTO_INCREMENT PRIMARY KEY,
    consolidation_name VARCHAR(100) NOT NULL,
    product_id INT NOT NULL,
    deleted TINYINT(1) NOT NULL DEFAULT 0
);

DROP TABLE IF EXISTS product_consolidation_detail;
CREATE TABLE product_consolidation_detail (
    product_consolidation_detail_id INT AUTO_INCREMENT PRIMARY KEY,
    product_consolidation_id INT NOT NULL,
    product_id INT NOT NULL,
    quantity DECIMAL(14,4) NOT NULL,
    package_type_id INT,
    created_by VARCHAR(50),
    created_date DATETIME,
    modify_by VARCHAR(50),
    modify_date DATETIME
);

-- 商品在商城各销售渠道的价格
DROP TABLE IF EXISTS product_price;
CREATE TABLE product_price (
    product_price_id INT AUTO_INCREMENT PRIMARY KEY,
    product_id INT NOT NULL,
    store_id INT NOT NULL,
    sales_channel_id INT NOT NULL,
    price_market_store DECIMAL(14,4),
    price_sale DECIMAL(14,4),
    is_on_sale TINYINT(1) NOT NULL DEFAULT 0,
    modify_by VARCHAR(50),
    modify_date DATETIME
);

-- 商品授权给商城（代理）
DROP TABLE IF EXISTS product_store;
CREATE TABLE product_store (
    product_store_id INT AUTO_INCREMENT PRIMARY KEY,
    product_id INT NOT NULL,
    store_id INT NOT NULL,
    is_authorized TINYINT(1) NOT NULL DEFAULT 1,
    commission_recommend DECIMAL(14,4),
    commission_sale DECIMAL(14,4),
    created_by VARCHAR(50),
    created_date DATETIME,
    modify_by VARCHAR(50),
    modify_date DATETIME
);

DROP TABLE IF EXISTS sales_channel;
CREATE TABLE sales_channel (
    sales_channel_id INT AUTO_INCREMENT PRIMARY KEY,
    sales_channel_name VARCHAR(100) NOT NULL
);

DROP TABLE IF EXISTS red_packet_product;
CREATE TABLE red_packet_product (
    red_packet_id INT NOT NULL,
    product_id INT NOT NULL
);

DROP TABLE IF EXISTS red_packet_use_product;
CREATE TABLE red_packet_use_product (
    red_packet_id INT NOT NULL,
    product_id INT NOT NULL
);

-- 商城（资金账户：未确认金额包含未确认账单，已确认金额只含已确认账单；credit为正向变动，debit为负向变动）
DROP TABLE IF EXISTS store;
CREATE TABLE store (
    store_id INT AUTO_INCREMENT PRIMARY KEY,
    store_code VARCHAR(20),
    store_name VARCHAR(100) NOT NULL,
    store_group_id INT,
    logo_photo_id INT,
    unconfirmed_balance DECIMAL(14,4) NOT NULL DEFAULT 0,
    confirmed_balance DECIMAL(14,4) NOT NULL DEFAULT 0,
    unconfirmed_credit DECIMAL(14,4) NOT NULL DEFAULT 0,
    confirmed_credit DECIMAL(14,4) NOT NULL DEFAULT 0,
    unconfirmed_debit DECIMAL(14,4) NOT NULL DEFAULT 0,
    confirmed_debit DECIMAL(14,4) NOT NULL DEFAULT 0,
    modify_by VARCHAR(50),
    deleted TINYINT(1) NOT NULL DEFAULT 0
);

DROP TABLE IF EXISTS store_group;
CREATE TABLE store_group (
    store_group_id INT AUTO_INCREMENT PRIMARY KEY,
    group_code VARCHAR(20) NOT NULL,
    group_name VARCHAR(100) NOT NULL,
    initial_cost_discount DECIMAL(10,4),
    serial_no INT,
    remark VARCHAR(200),
    deleted TINYINT(1) NOT NULL DEFAULT 0
);

DROP TABLE IF EXISTS store_setting;
CREATE TABLE store_setting (
    store_setting_id INT AUTO_INCREMENT PRIMARY KEY,
    store_id INT NOT NULL,
    country_id INT,
    state_id INT,
    city_id INT,
    address VARCHAR(200),
    contact_phone VARCHAR(50),
    created_by VARCHAR(50),
    created_date DATETIME,
    modify_by VARCHAR(50),
    modify_date DATETIME
);

DROP TABLE IF EXISTS store_payment;
CREATE TABLE store_payment (
    store_payment_id INT AUTO_INCREMENT PRIMARY KEY,
    store_id INT NOT NULL,
    account_name VARCHAR(100),
    account_number VARCHAR(100),
    created_by VARCHAR(50),
    created_date DATETIME,
    modify_by VARCHAR(50),
    modify_date DATETIME
);

-- 仓库
DROP TABLE IF EXISTS warehouse;
CREATE TABLE warehouse (
    warehouse_id INT AUTO_INCREMENT PRIMARY KEY,
    warehouse_code VARCHAR(20) NOT NULL,
    warehouse_name VARCHAR(100) NOT NULL,
    country_id INT,
    state_id INT,
    city_id INT,
    status_id INT,
    deleted TINYINT(1) NOT NULL DEFAULT 0
);

-- 系统管理
DROP TABLE IF EXISTS `system`;
CREATE TABLE `system` (
    system_id INT AUTO_INCREMENT PRIMARY KEY,
    system_code VARCHAR(50) NOT NULL,
    system_name VARCHAR(100) NOT NULL
);

DROP TABLE IF EXISTS system_user;
CREATE TABLE system_user (
    system_user_id INT AUTO_INCREMENT PRIMARY KEY,
    user_name VARCHAR(50) NOT NULL,
    system_id INT,
    store_id INT,
    warehouse_id INT,
    profile_photo_id INT,
    created_by VARCHAR(50),
    modify_by VARCHAR(50),
    deleted TINYINT(1) NOT NULL DEFAULT 0
);

DROP TABLE IF EXISTS system_user_system;
CREATE TABLE system_user_system (
    system_user_system_id INT AUTO_INCREMENT PRIMARY KEY,
    system_id INT NOT NULL,
    system_user_id INT NOT NULL,
    created_by VARCHAR(50),
    created_date DATETIME,
    remark VARCHAR(200)
);

-- parent_menu_id为0的是一级菜单
DROP TABLE IF EXISTS system_menu;
CREATE TABLE system_menu (
    system_menu_id INT AUTO_INCREMENT PRIMARY KEY,
    system_id INT NOT NULL,
    parent_menu_id INT NOT NULL DEFAULT 0,
    menu_name VARCHAR(100) NOT NULL
);

DROP TABLE IF EXISTS system_user_access;
CREATE TABLE system_user_access (
    system_user_access_id INT AUTO_INCREMENT PRIMARY KEY,
    user_id INT NOT NULL,
    system_menu_id INT NOT NULL,
    created_by VARCHAR(50),
    created_date DATETIME,
    remark VARCHAR(200)
);

DROP TABLE IF EXISTS system_role;
CREATE TABLE system_role (
    system_role_id INT AUTO_INCREMENT PRIMARY KEY,
    system_id INT,
    role_name VARCHAR(100) NOT NULL,
    deleted TINYINT(1) NOT NULL DEFAULT 0
);

DROP TABLE IF EXISTS system_role_access;
CREATE TABLE system_role_access (
    system_role_access_id INT AUTO_INCREMENT PRIMARY KEY,
    system_role_id INT NOT NULL,
    system_menu_id INT NOT NULL,
    created_by VARCHAR(50),
    created_date DATETIME,
    remark VARCHAR(200)
);

DROP TABLE IF EXISTS system_action;
CREATE TABLE system_action (
    system_action_id INT AUTO_INCREMENT PRIMARY KEY,
    action_name VARCHAR(200),
    created_date DATETIME
);

DROP TABLE IF EXISTS user_info;
CREATE TABLE user_info (
    id INT AUTO_INCREMENT PRIMARY KEY,
    name VARCHAR(100) NOT NULL
);

-- 会员：parent_customer_id为推荐人，balance为账户余额，balance_exp为经验值
DROP TABLE IF EXISTS customer;
CREATE TABLE customer (
    customer_id INT AUTO_INCREMENT PRIMARY KEY,
    store_id INT,
    nick_name VARCHAR(100),
    tel VARCHAR(50),
    parent_customer_id INT,
    profile_photo_id INT,
    balance DECIMAL(14,4) NOT NULL DEFAULT 0,
    balance_exp INT NOT NULL DEFAULT 0,
    customer_level_id INT,
    customer_group_id INT,
    customer_vip_level_id INT,
    is_offline TINYINT(1) NOT NULL DEFAULT 0,
    created_date DATETIME DEFAULT CURRENT_TIMESTAMP,
    modify_by VARCHAR(50),
    modify_date DATETIME,
    deleted TINYINT(1) NOT NULL DEFAULT 0
);

DROP TABLE IF EXISTS customer_identity;
CREATE TABLE customer_identity (
    customer_identity_id INT AUTO_INCREMENT PRIMARY KEY,
    customer_id INT NOT NULL,
    real_name VARCHAR(100),
    id_number VARCHAR(50),
    is_verified TINYINT(1) NOT NULL DEFAULT 0,
    modify_by VARCHAR(50),
    modify_date DATETIME
);

DROP TABLE IF EXISTS customer_address;
CREATE TABLE customer_address (
    customer_address_id INT AUTO_INCREMENT PRIMARY KEY,
    customer_id INT NOT NULL,
    country_id INT,
    state_id INT,
    city_id INT,
    district_id INT,
    address1 VARCHAR(300),
    consignee_name VARCHAR(100),
    tel VARCHAR(50),
    email VARCHAR(100),
    zipcode VARCHAR(20),
    created_by VARCHAR(50),
    created_date DATETIME
);

DROP TABLE IF EXISTS customer_coin_transaction_type;
CREATE TABLE customer_coin_transaction_type (
    transaction_type_id INT AUTO_INCREMENT PRIMARY KEY,
    transaction_type_name VARCHAR(100) NOT NULL
);

DROP TABLE IF EXISTS customer_coin;
CREATE TABLE customer_coin (
    customer_coin_id INT AUTO_INCREMENT PRIMARY KEY,
    customer_id INT NOT NULL,
    transaction_type_id INT,
    transaction_amount INT NOT NULL,
    created_date DATETIME DEFAULT CURRENT_TIMESTAMP
);

DROP TABLE IF EXISTS customer_exp;
CREATE TABLE customer_exp (
    customer_exp_id INT AUTO_INCREMENT PRIMARY KEY,
    customer_id INT NOT NULL,
    transaction_type_id INT,
    transaction_amount INT NOT NULL,
    order_id INT,
    created_by VARCHAR(50),
    created_date DATETIME
);

DROP TABLE IF EXISTS customer_group;
CREATE TABLE customer_group (
    customer_group_id INT AUTO_INCREMENT PRIMARY KEY,
    group_code VARCHAR(20) NOT NULL,
    group_name VARCHAR(100) NOT NULL,
    store_id INT,
    deleted TINYINT(1) NOT NULL DEFAULT 0
);

DROP TABLE IF EXISTS customer_level;
CREATE TABLE customer_level (
    customer_level_id INT AUTO_INCREMENT PRIMARY KEY,
    level_code VARCHAR(20) NOT NULL,
    level_name VARCHAR(100) NOT NULL,
    store_id INT,
    deleted TINYINT(1) NOT NULL DEFAULT 0
);

DROP TABLE IF EXISTS customer_vip_level;
CREATE TABLE customer_vip_level (
    customer_vip_level_id INT AUTO_INCREMENT PRIMARY KEY,
    vip_level_code VARCHAR(20) NOT NULL,
    vip_level_name VARCHAR(100) NOT NULL,
    store_id INT,
    deleted TINYINT(1) NOT NULL DEFAULT 0
);

-- 会员账户资金变动（payment_mode_id为变动方式）
DROP TABLE IF EXISTS customer_payment;
CREATE TABLE customer_payment (
    customer_payment_id INT AUTO_INCREMENT PRIMARY KEY,
    customer_id INT NOT NULL,
    order_id INT,
    payment_mode_id INT,
    pay_amount DECIMAL(14,4) NOT NULL,
    created_by VARCHAR(50),
    created_date DATETIME,
    deleted TINYINT(1) NOT NULL DEFAULT 0
);

-- 营销者（分销商）
DROP TABLE IF EXISTS distributer;
CREATE TABLE distributer (
    distributer_id INT AUTO_INCREMENT PRIMARY KEY,
    customer_id INT NOT NULL,
    store_id INT,
    is_opened TINYINT(1) NOT NULL DEFAULT 0,
    is_audited TINYINT(1) NOT NULL DEFAULT 0
);

DROP TABLE IF EXISTS cart;
CREATE TABLE cart (
    cart_id INT AUTO_INCREMENT PRIMARY KEY,
    customer_id INT NOT NULL,
    product_id INT NOT NULL,
    quantity DECIMAL(14,4) NOT NULL,
    created_date DATETIME DEFAULT CURRENT_TIMESTAMP
);

DROP TABLE IF EXISTS red_packet_customer;
CREATE TABLE red_packet_customer (
    red_packet_id INT NOT NULL,
    customer_id INT NOT NULL
);

DROP TABLE IF EXISTS red_packet_use_category;
CREATE TABLE red_packet_use_category (
    red_packet_id INT NOT NULL,
    category_id INT NOT NULL
);

-- 订单：pay_amount为应付金额，pay_amount_actual为实付金额
DROP TABLE IF EXISTS order_header;
CREATE TABLE order_header (
    order_id INT AUTO_INCREMENT PRIMARY KEY,
    order_number VARCHAR(50) NOT NULL,
    store_id INT,
    customer_id INT,
    customer_address_id INT,
    sales_channel_id INT,
    delivery_type_id INT,
    payment_mode_id INT,
    currency_id INT,
    order_status_id INT,
    pay_status_id INT,
    audit_status_id INT,
    check_out_status_id INT,
    delivery_status_id INT,
    item_amount DECIMAL(14,4),
    delivery_amount DECIMAL(14,4),
    total_amount DECIMAL(14,4),
    pay_amount DECIMAL(14,4),
    pay_amount_actual DECIMAL(14,4),
    payment_date DATETIME,
    consignee_name VARCHAR(100),
    tel VARCHAR(50),
    country_id INT,
    state_id INT,
    city_id INT,
    district_id INT,
    address1 VARCHAR(300),
    zipcode VARCHAR(20),
    email VARCHAR(100),
    created_by VARCHAR(50),
    created_date DATETIME,
    modify_by VARCHAR(50),
    modify_date DATETIME,
    deleted TINYINT(1) NOT NULL DEFAULT 0
);

-- quantity_left为尚未拆单（开单）的数量
DROP TABLE IF EXISTS order_detail;
CREATE TABLE order_detail (
    order_detail_id INT AUTO_INCREMENT PRIMARY KEY,
    order_id INT NOT NULL,
    product_id INT NOT NULL,
    sku VARCHAR(50),
    product_name VARCHAR(200),
    brand_id INT,
    package_type_id INT,
    quantity DECIMAL(14,4) NOT NULL,
    quantity_left DECIMAL(14,4),
    price_sale DECIMAL(14,4),
    amount DECIMAL(14,4),
    currency_id INT,
    is_gift TINYINT(1) NOT NULL DEFAULT 0,
    created_by VARCHAR(50),
    created_date DATETIME,
    modify_by VARCHAR(50),
    modify_date DATETIME
);

DROP TABLE IF EXISTS order_amend;
CREATE TABLE order_amend (
    order_amend_id INT AUTO_INCREMENT PRIMARY KEY,
    order_id INT NOT NULL,
    amend_field VARCHAR(50),
    payment_status_id_before INT,
    payment_status_id_after INT,
    created_by VARCHAR(50),
    created_date DATETIME DEFAULT CURRENT_TIMESTAMP
);

-- 售后申请（退款或退货退款）：状态见status表，storage_id为退货入库单
DROP TABLE IF EXISTS order_sale_support_type;
CREATE TABLE order_sale_support_type (
    order_sale_support_type_id INT PRIMARY KEY,
    order_sale_support_type_name VARCHAR(100) NOT NULL
);

DROP TABLE IF EXISTS order_refund_type;
CREATE TABLE order_refund_type (
    order_refund_type_id INT AUTO_INCREMENT PRIMARY KEY,
    order_refund_type_name VARCHAR(100) NOT NULL
);

DROP TABLE IF EXISTS order_sale_support;
CREATE TABLE order_sale_support (
    order_sale_support_id INT AUTO_INCREMENT PRIMARY KEY,
    order_id INT NOT NULL,
    order_audit_detail_id INT,
    order_sale_support_type_id INT,
    product_id INT,
    product_name VARCHAR(200),
    sku VARCHAR(50),
    apply_quantity DECIMAL(14,4),
    apply_date DATETIME,
    customer_id INT,
    consignee_name VARCHAR(100),
    country_id INT,
    state_id VARCHAR(20),
    city_id VARCHAR(20),
    district_id VARCHAR(20),
    address1 VARCHAR(300),
    address2 VARCHAR(300),
    tel VARCHAR(50),
    zipcode VARCHAR(20),
    email VARCHAR(100),
    is_refund TINYINT(1) NOT NULL DEFAULT 0,
    refund_status_id INT,
    is_return_product TINYINT(1) NOT NULL DEFAULT 0,
    return_product_status_id INT,
    status_id INT,
    audit_amount DECIMAL(14,4),
    audit_message_store VARCHAR(500),
    audit_date_store DATETIME,
    audit_by_store INT,
    audit_message_chinook VARCHAR(500),
    audit_date_chinook DATETIME,
    audit_by_chinook INT,
    storage_id INT,
    created_by VARCHAR(50),
    modify_by VARCHAR(50),
    modify_date DATETIME,
    deleted TINYINT(1) NOT NULL DEFAULT 0
);

DROP TABLE IF EXISTS order_sale_support_photo;
CREATE TABLE order_sale_support_photo (
    order_sale_support_photo_id INT AUTO_INCREMENT PRIMARY KEY,
    order_sale_support_id INT NOT NULL,
    photo_path VARCHAR(300) NOT NULL,
    remark VARCHAR(200),
    created_by VARCHAR(50),
    created_date DATETIME,
    modify_by VARCHAR(50),
    modify_date DATETIME,
    deleted TINYINT(1) NOT NULL DEFAULT 0
);

-- 订单问题及其留言
DROP TABLE IF EXISTS order_trouble_type;
CREATE TABLE order_trouble_type (
    order_trouble_type_id INT AUTO_INCREMENT PRIMARY KEY,
    order_trouble_type_name VARCHAR(100) NOT NULL
);

DROP TABLE IF EXISTS order_trouble;
CREATE TABLE order_trouble (
    order_trouble_id INT AUTO_INCREMENT PRIMARY KEY,
    order_id INT NOT NULL,
    order_trouble_type_id INT,
    created_by VARCHAR(50),
    created_date DATETIME,
    modify_by VARCHAR(50),
    modify_date DATETIME
);

DROP TABLE IF EXISTS order_trouble_message;
CREATE TABLE order_trouble_message (
    order_trouble_message_id INT AUTO_INCREMENT PRIMARY KEY,
    order_trouble_id INT NOT NULL,
    message VARCHAR(1000),
    created_by VARCHAR(50),
    created_date DATETIME
);

-- 商品评论，parent_comment_id为被回复的评论
DROP TABLE IF EXISTS product_comment;
CREATE TABLE product_comment (
    product_comment_id INT AUTO_INCREMENT PRIMARY KEY,
    product_id INT NOT NULL,
    customer_id INT,
    parent_comment_id INT,
    content VARCHAR(1000),
    reply_by VARCHAR(50),
    created_date DATETIME DEFAULT CURRENT_TIMESTAMP
);

DROP TABLE IF EXISTS product_comment_photo;
CREATE TABLE product_comment_photo (
    product_comment_photo_id INT AUTO_INCREMENT PRIMARY KEY,
    product_comment_id INT NOT NULL,
    photo_path VARCHAR(300) NOT NULL,
    serial_no INT,
    created_by VARCHAR(50),
    created_date DATETIME
);

-- 佣金：1 现金分成（推荐），2 销售佣金（按分类），3 经验值分成（推荐）；推荐分成的category_id为0，比例为小数
DROP TABLE IF EXISTS commission_type;
CREATE TABLE commission_type (
    commission_type_id INT PRIMARY KEY,
    commission_type_name VARCHAR(100) NOT NULL
);

DROP TABLE IF EXISTS commission_config;
CREATE TABLE commission_config (
    commission_config_id INT AUTO_INCREMENT PRIMARY KEY,
    store_id INT NOT NULL,
    category_id INT NOT NULL,
    commission_type_id INT NOT NULL,
    percentage_level1 DECIMAL(10,6) NOT NULL DEFAULT 0,
    percentage_level2 DECIMAL(10,6) NOT NULL DEFAULT 0,
    percentage_level3 DECIMAL(10,6) NOT NULL DEFAULT 0
);

-- 每个订单每种佣金一条（status_id: 86 未分成，84 已分成）
DROP TABLE IF EXISTS commission_order;
CREATE TABLE commission_order (
    commission_order_id INT AUTO_INCREMENT PRIMARY KEY,
    order_id INT NOT NULL,
    commission_type_id INT NOT NULL,
    status_id INT,
    total_amount DECIMAL(14,4),
    hand_out_by INT,
    hand_out_date DATETIME,
    created_date DATETIME,
    modify_by VARCHAR(50),
    modify_date DATETIME
);

-- 订单明细的销售佣金比例（取自商品主分类的佣金设置）
DROP TABLE IF EXISTS commission_order_detail;
CREATE TABLE commission_order_detail (
    commission_order_detail_id INT AUTO_INCREMENT PRIMARY KEY,
    order_id INT NOT NULL,
    order_detail_id INT NOT NULL,
    category_id INT,
    amount DECIMAL(14,4),
    percentage_level1 DECIMAL(10,6) NOT NULL DEFAULT 0,
    percentage_level2 DECIMAL(10,6) NOT NULL DEFAULT 0,
    percentage_level3 DECIMAL(10,6) NOT NULL DEFAULT 0
);

-- 礼品卡及礼品卡订单（会员领取礼品卡对应的商品）
DROP TABLE IF EXISTS gift_card;
CREATE TABLE gift_card (
    gift_card_id INT AUTO_INCREMENT PRIMARY KEY,
    card_name VARCHAR(100) NOT NULL,
    photo_id INT,
    created_by VARCHAR(50),
    created_date DATETIME,
    modify_by VARCHAR(50),
    modify_date DATETIME,
    deleted TINYINT(1) NOT NULL DEFAULT 0
);

DROP TABLE IF EXISTS order_gift_card;
CREATE TABLE order_gift_card (
    order_gift_card_id INT AUTO_INCREMENT PRIMARY KEY,
    order_id INT,
    gift_card_id INT NOT NULL,
    customer_id INT,
    store_id INT,
    is_claimed TINYINT(1) NOT NULL DEFAULT 0,
    claimed_date DATETIME,
    created_date DATETIME
);

DROP TABLE IF EXISTS order_gift_card_product;
CREATE TABLE order_gift_card_product (
    order_gift_card_product_id INT AUTO_INCREMENT PRIMARY KEY,
    order_gift_card_id INT NOT NULL,
    product_id INT NOT NULL,
    quantity DECIMAL(14,4) NOT NULL
);

-- 库存：按仓库、商品、批号、有效期，数量按最小包装计
DROP TABLE IF EXISTS inventory_info;
CREATE TABLE inventory_info (
    inventory_id INT AUTO_INCREMENT PRIMARY KEY,
    warehouse_id INT NOT NULL,
    product_id INT NOT NULL,
    package_type_id INT,
    lot_number VARCHAR(50),
    expire_date DATE,
    quantity_actual DECIMAL(14,4) NOT NULL DEFAULT 0,
    quantity_damaged DECIMAL(14,4) NOT NULL DEFAULT 0,
    quantity_intending DECIMAL(14,4) NOT NULL DEFAULT 0,
    price DECIMAL(14,4),
    currency_id INT,
    weight DECIMAL(14,4),
    status_id INT,
    created_by VARCHAR(50),
    created_date DATETIME,
    modify_by VARCHAR(50),
    modify_date DATETIME
);

DROP TABLE IF EXISTS item_owner;
CREATE TABLE item_owner (
    item_owner_id INT AUTO_INCREMENT PRIMARY KEY,
    item_owner_code VARCHAR(20) NOT NULL,
    item_owner_name VARCHAR(100) NOT NULL,
    warehouse_id INT,
    created_by VARCHAR(50),
    created_date DATETIME,
    modify_by VARCHAR(50),
    modify_date DATETIME,
    deleted TINYINT(1) NOT NULL DEFAULT 0
);

-- 盘点：quantity_actual为盘点时的账面数量
DROP TABLE IF EXISTS inv_check_header;
CREATE TABLE inv_check_header (
    inv_check_id INT AUTO_INCREMENT PRIMARY KEY,
    inv_check_code VARCHAR(20) NOT NULL,
    warehouse_id INT NOT NULL,
    item_owner_id INT,
    status_id INT,
    start_date DATETIME,
    end_date DATETIME,
    created_by VARCHAR(50),
    created_date DATETIME,
    modify_by VARCHAR(50),
    modify_date DATETIME,
    deleted TINYINT(1) NOT NULL DEFAULT 0
);

DROP TABLE IF EXISTS inv_check_detail;
CREATE TABLE inv_check_detail (
    inv_check_detail_id INT AUTO_INCREMENT PRIMARY KEY,
    inv_check_id INT NOT NULL,
    inventory_id INT NOT NULL,
    product_id INT NOT NULL,
    quantity_actual DECIMAL(14,4) NOT NULL,
    quantity_check DECIMAL(14,4) NOT NULL DEFAULT 0,
    quantity_damaged DECIMAL(14,4) NOT NULL DEFAULT 0,
    quantity_damaged_check DECIMAL(14,4) NOT NULL DEFAULT 0,
    product_status_id INT,
    created_by VARCHAR(50),
    created_date DATETIME,
    modify_by VARCHAR(50),
    modify_date DATETIME
);

-- 库存调整方式：1 盘盈入库，2 盘亏出库，5 残次品移库
DROP TABLE IF EXISTS inv_adjust_mode;
CREATE TABLE inv_adjust_mode (
    adjust_mode_id INT PRIMARY KEY,
    adjust_mode_name VARCHAR(100) NOT NULL
);

DROP TABLE IF EXISTS inv_adjust_header;
CREATE TABLE inv_adjust_header (
    inv_adjust_id INT AUTO_INCREMENT PRIMARY KEY,
    inv_adjust_code VARCHAR(20) NOT NULL,
    inv_check_id INT,
    warehouse_id INT,
    item_owner_id INT,
    adjust_date DATETIME,
    status_id INT,
    created_by VARCHAR(50),
    created_date DATETIME,
    modify_by VARCHAR(50),
    modify_date DATETIME
);

DROP TABLE IF EXISTS inv_adjust_detail;
CREATE TABLE inv_adjust_detail (
    inv_adjust_detail_id INT AUTO_INCREMENT PRIMARY KEY,
    inv_adjust_id INT NOT NULL,
    inv_check_detail_id INT,
    product_id INT NOT NULL,
    inventory_id INT,
    lot_number VARCHAR(50),
    package_type_id INT,
    quantity_before DECIMAL(14,4),
    quantity_damaged_before DECIMAL(14,4),
    quantity_adjust DECIMAL(14,4),
    quantity_damaged_adjust DECIMAL(14,4),
    quantity_after DECIMAL(14,4),
    quantity_damaged_after DECIMAL(14,4),
    adjust_mode_id INT,
    status_id INT,
    remark VARCHAR(500),
    created_by VARCHAR(50),
    created_date DATETIME,
    modify_by VARCHAR(50),
    modify_date DATETIME
);

-- 出入库方式（check_type: IN 或 OUT）
DROP TABLE IF EXISTS access_mode;
CREATE TABLE access_mode (
    access_mode_id INT AUTO_INCREMENT PRIMARY KEY,
    access_mode_code VARCHAR(20) NOT NULL,
    access_mode_name VARCHAR(100) NOT NULL,
    check_type VARCHAR(10),
    deleted TINYINT(1) NOT NULL DEFAULT 0
);

-- 出入库单（check_type: IN 入库，OUT 出库）
DROP TABLE IF EXISTS storage_header;
CREATE TABLE storage_header (
    storage_id INT AUTO_INCREMENT PRIMARY KEY,
    storage_code VARCHAR(20) NOT NULL,
    check_type VARCHAR(10) NOT NULL,
    warehouse_id INT,
    purchase_id INT,
    access_mode_id INT,
    delivery_type_id INT,
    transfer_to_warehouse_id INT,
    ref_storage_id INT,
    store_id INT,
    status_id INT,
    check_date DATETIME,
    estimate_date DATETIME,
    confirm_date DATETIME,
    confirm_by INT,
    operation_user_id INT,
    remark VARCHAR(500),
    created_by VARCHAR(50),
    created_date DATETIME,
    modify_by VARCHAR(50),
    modify_date DATETIME,
    deleted TINYINT(1) NOT NULL DEFAULT 0
);

-- 入库明细即批次：quantity_out 已出库，quantity_intending 待出库
DROP TABLE IF EXISTS storage_detail;
CREATE TABLE storage_detail (
    storage_detail_id INT AUTO_INCREMENT PRIMARY KEY,
    storage_id INT NOT NULL,
    product_id INT NOT NULL,
    package_type_id INT,
    quantity DECIMAL(14,4) NOT NULL DEFAULT 0,
    quantity_out DECIMAL(14,4) NOT NULL DEFAULT 0,
    quantity_intending DECIMAL(14,4) NOT NULL DEFAULT 0,
    price DECIMAL(14,4),
    amount DECIMAL(14,4),
    currency_id INT,
    lot_number VARCHAR(50),
    expire_date DATE,
    is_damaged TINYINT(1) NOT NULL DEFAULT 0,
    status_id INT,
    order_audit_detail_id INT,
    inventory_id INT,
    remark VARCHAR(500),
    created_by VARCHAR(50),
    created_date DATETIME,
    modify_by VARCHAR(50),
    modify_date DATETIME,
    deleted TINYINT(1) NOT NULL DEFAULT 0
);

-- 出库明细从哪个入库批次出多少
DROP TABLE IF EXISTS storage_detail_out;
CREATE TABLE storage_detail_out (
    storage_detail_out_id INT AUTO_INCREMENT PRIMARY KEY,
    storage_detail_id INT NOT NULL,
    storage_detail_in_id INT NOT NULL,
    quantity DECIMAL(14,4) NOT NULL,
    order_audit_detail_id INT,
    created_by VARCHAR(50),
    created_date DATETIME,
    modify_by VARCHAR(50),
    modify_date DATETIME,
    deleted TINYINT(1) NOT NULL DEFAULT 0
);

DROP TABLE IF EXISTS storage_photo;
CREATE TABLE storage_photo (
    storage_photo_id INT AUTO_INCREMENT PRIMARY KEY,
    storage_id INT NOT NULL,
    photo_id INT NOT NULL,
    created_by VARCHAR(50),
    created_date DATETIME,
    modify_by VARCHAR(50),
    modify_date DATETIME,
    deleted TINYINT(1) NOT NULL DEFAULT 0
);

-- 订单出库单与子订单（开单）的关联
DROP TABLE IF EXISTS storage_order_audit;
CREATE TABLE storage_order_audit (
    storage_order_audit_id INT AUTO_INCREMENT PRIMARY KEY,
    storage_id INT NOT NULL,
    order_audit_id INT NOT NULL,
    order_id INT NOT NULL,
    created_by VARCHAR(50),
    created_date DATETIME,
    modify_by VARCHAR(50),
    modify_date DATETIME,
    deleted TINYINT(1) NOT NULL DEFAULT 0
);

-- 子订单（开单）：订单在一个仓库出库的部分
DROP TABLE IF EXISTS order_audit_header;
CREATE TABLE order_audit_header (
    order_audit_id INT AUTO_INCREMENT PRIMARY KEY,
    order_id INT NOT NULL,
    warehouse_id INT,
    storage_id INT,
    status_id INT,
    created_by VARCHAR(50),
    created_date DATETIME,
    modify_by VARCHAR(50),
    modify_date DATETIME,
    deleted TINYINT(1) NOT NULL DEFAULT 0
);

DROP TABLE IF EXISTS order_audit_detail;
CREATE TABLE order_audit_detail (
    order_audit_detail_id INT AUTO_INCREMENT PRIMARY KEY,
    order_audit_id INT NOT NULL,
    order_detail_id INT,
    product_id INT NOT NULL,
    quantity DECIMAL(14,4) NOT NULL,
    quantity_return_left DECIMAL(14,4),
    status_id INT,
    created_by VARCHAR(50),
    created_date DATETIME,
    modify_by VARCHAR(50),
    modify_date DATETIME,
    deleted TINYINT(1) NOT NULL DEFAULT 0
);

-- 子订单明细预占的入库批次
DROP TABLE IF EXISTS order_audit_detail_storage_detail;
CREATE TABLE order_audit_detail_storage_detail (
    order_audit_detail_storage_detail_id INT AUTO_INCREMENT PRIMARY KEY,
    audit_detail_id INT NOT NULL,
    storage_detail_id INT NOT NULL,
    quantity DECIMAL(14,4) NOT NULL,
    created_by VARCHAR(50),
    created_date DATETIME,
    modify_by VARCHAR(50),
    modify_date DATETIME,
    deleted TINYINT(1) NOT NULL DEFAULT 0
);

DROP TABLE IF EXISTS order_tracking;
CREATE TABLE order_tracking (
    order_tracking_id INT AUTO_INCREMENT PRIMARY KEY,
    order_id INT NOT NULL,
    order_audit_id INT,
    event_id INT,
    tracking_date DATETIME,
    operator_id INT,
    pay_status_id INT,
    order_status_id INT,
    check_out_status_id INT,
    delivery_status_id INT,
    country_id INT,
    state_id VARCHAR(20),
    city_id VARCHAR(20),
    created_by VARCHAR(50),
    created_date DATETIME,
    modify_by VARCHAR(50),
    modify_date DATETIME,
    deleted TINYINT(1) NOT NULL DEFAULT 0
);

-- 地区
DROP TABLE IF EXISTS country;
CREATE TABLE country (
    country_id INT AUTO_INCREMENT PRIMARY KEY,
    country_code VARCHAR(20),
    country_name VARCHAR(100) NOT NULL
);

DROP TABLE IF EXISTS state;
CREATE TABLE state (
    state_id INT AUTO_INCREMENT PRIMARY KEY,
    state_code VARCHAR(20),
    state_name VARCHAR(100) NOT NULL,
    country_id INT,
    deleted TINYINT(1) NOT NULL DEFAULT 0
);

DROP TABLE IF EXISTS city;
CREATE TABLE city (
    city_id INT AUTO_INCREMENT PRIMARY KEY,
    city_code VARCHAR(20),
    city_name VARCHAR(100) NOT NULL,
    state_id INT,
    country_id INT,
    deleted TINYINT(1) NOT NULL DEFAULT 0
);

DROP TABLE IF EXISTS district;
CREATE TABLE district (
    district_id INT AUTO_INCREMENT PRIMARY KEY,
    district_code VARCHAR(20),
    district_name VARCHAR(100) NOT NULL,
    city_id INT,
    deleted TINYINT(1) NOT NULL DEFAULT 0
);

-- 物流
DROP TABLE IF EXISTS shipper;
CREATE TABLE shipper (
    shipper_id INT AUTO_INCREMENT PRIMARY KEY,
    shipper_code VARCHAR(20) NOT NULL,
    shipper_name VARCHAR(100) NOT NULL,
    deleted TINYINT(1) NOT NULL DEFAULT 0
);

DROP TABLE IF EXISTS delivery_type;
CREATE TABLE delivery_type (
    delivery_type_id INT AUTO_INCREMENT PRIMARY KEY,
    delivery_type_code VARCHAR(20) NOT NULL,
    delivery_type_name VARCHAR(100) NOT NULL,
    modify_by VARCHAR(50),
    deleted TINYINT(1) NOT NULL DEFAULT 0
);

-- 商城可以使用的配送方式
DROP TABLE IF EXISTS delivery_type_store;
CREATE TABLE delivery_type_store (
    delivery_type_store_id INT AUTO_INCREMENT PRIMARY KEY,
    delivery_type_id INT NOT NULL,
    store_id INT NOT NULL,
    is_authorized TINYINT(1) NOT NULL DEFAULT 1
);

DROP TABLE IF EXISTS charge_type;
CREATE TABLE charge_type (
    charge_type_id INT AUTO_INCREMENT PRIMARY KEY,
    charge_type_name VARCHAR(100) NOT NULL
);

DROP TABLE IF EXISTS charge_order_mode;
CREATE TABLE charge_order_mode (
    charge_order_mode_id INT AUTO_INCREMENT PRIMARY KEY,
    charge_order_mode_name VARCHAR(100) NOT NULL
);

-- 运费费率、适用区域和按重量分段的运费
DROP TABLE IF EXISTS charge_tariff;
CREATE TABLE charge_tariff (
    tariff_id INT AUTO_INCREMENT PRIMARY KEY,
    tariff_code VARCHAR(20) NOT NULL,
    tariff_name VARCHAR(100) NOT NULL,
    charge_type_id INT,
    charge_order_mode_id INT,
    status_id INT,
    modify_date DATETIME,
    deleted TINYINT(1) NOT NULL DEFAULT 0
);

DROP TABLE IF EXISTS charge_tariff_zone;
CREATE TABLE charge_tariff_zone (
    charge_tariff_zone_id INT AUTO_INCREMENT PRIMARY KEY,
    tariff_id INT NOT NULL,
    country_id INT,
    state_id INT,
    modify_date DATETIME,
    deleted TINYINT(1) NOT NULL DEFAULT 0
);

DROP TABLE IF EXISTS charge_tariff_detail;
CREATE TABLE charge_tariff_detail (
    tariff_detail_id INT AUTO_INCREMENT PRIMARY KEY,
    tariff_id INT NOT NULL,
    weight_upto DECIMAL(14,4) NOT NULL,
    charge DECIMAL(14,4) NOT NULL,
    deleted TINYINT(1) NOT NULL DEFAULT 0
);

-- 查询列表
DROP TABLE IF EXISTS status;
CREATE TABLE status (
    status_id INT PRIMARY KEY,
    status_type VARCHAR(50) NOT NULL,
    status_name VARCHAR(100) NOT NULL
);

DROP TABLE IF EXISTS payment_mode;
CREATE TABLE payment_mode (
    payment_mode_id INT AUTO_INCREMENT PRIMARY KEY,
    payment_mode_name VARCHAR(100) NOT NULL
);

DROP TABLE IF EXISTS payment_terms;
CREATE TABLE payment_terms (
    payment_terms_id INT AUTO_INCREMENT PRIMARY KEY,
    payment_terms_name VARCHAR(100) NOT NULL
);

DROP TABLE IF EXISTS event_master;
CREATE TABLE event_master (
    event_id INT AUTO_INCREMENT PRIMARY KEY,
    event_code VARCHAR(20) NOT NULL,
    event_name VARCHAR(100) NOT NULL,
    deleted TINYINT(1) NOT NULL DEFAULT 0
);

DROP TABLE IF EXISTS order_sale_support_reason;
CREATE TABLE order_sale_support_reason (
    order_sale_support_reason_id INT AUTO_INCREMENT PRIMARY KEY,
    support_reason_code VARCHAR(20) NOT NULL,
    support_reason_name VARCHAR(100) NOT NULL,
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

DROP TABLE IF EXISTS purchase_type;
CREATE TABLE purchase_type (
    purchase_type_id INT AUTO_INCREMENT PRIMARY KEY,
    purchase_type_name VARCHAR(100) NOT NULL
);

-- 询价单，明细数量和单价按最小包装计
DROP TABLE IF EXISTS inquiry_header;
CREATE TABLE inquiry_header (
    inquiry_id INT AUTO_INCREMENT PRIMARY KEY,
    inquiry_code VARCHAR(20) NOT NULL,
    inquiry_user_id INT,
    status_id INT,
    total_quantity DECIMAL(14,4) NOT NULL DEFAULT 0,
    total_amount DECIMAL(14,4) NOT NULL DEFAULT 0,
    created_by VARCHAR(50),
    created_date DATETIME,
    modify_by VARCHAR(50),
    modify_date DATETIME,
    deleted TINYINT(1) NOT NULL DEFAULT 0
);

DROP TABLE IF EXISTS inquiry_detail;
CREATE TABLE inquiry_detail (
    inquiry_detail_id INT AUTO_INCREMENT PRIMARY KEY,
    inquiry_id INT NOT NULL,
    product_id INT NOT NULL,
    package_type_id INT,
    quantity DECIMAL(14,4) NOT NULL,
    price DECIMAL(14,4) NOT NULL,
    amount DECIMAL(14,4) NOT NULL,
    created_by VARCHAR(50),
    created_date DATETIME,
    modify_by VARCHAR(50),
    modify_date DATETIME,
    deleted TINYINT(1) NOT NULL DEFAULT 0
);

-- 采购单，明细数量和单价按最小包装计
DROP TABLE IF EXISTS purchase_header;
CREATE TABLE purchase_header (
    purchase_id INT AUTO_INCREMENT PRIMARY KEY,
    purchase_code VARCHAR(20) NOT NULL,
    inquiry_id INT,
    purchase_user_id INT,
    status_id INT,
    total_quantity DECIMAL(14,4) NOT NULL DEFAULT 0,
    total_amount DECIMAL(14,4) NOT NULL DEFAULT 0,
    created_by VARCHAR(50),
    created_date DATETIME,
    modify_by VARCHAR(50),
    modify_date DATETIME,
    deleted TINYINT(1) NOT NULL DEFAULT 0
);

DROP TABLE IF EXISTS purchase_detail;
CREATE TABLE purchase_detail (
    purchase_detail_id INT AUTO_INCREMENT PRIMARY KEY,
    purchase_id INT NOT NULL,
    product_id INT NOT NULL,
    package_type_id INT,
    quantity DECIMAL(14,4) NOT NULL,
    price DECIMAL(14,4) NOT NULL,
    amount DECIMAL(14,4) NOT NULL,
    delivery_amount DECIMAL(14,4) NOT NULL DEFAULT 0,
    total_amount DECIMAL(14,4) NOT NULL,
    return_quantity DECIMAL(14,4) NOT NULL DEFAULT 0,
    created_by VARCHAR(50),
    created_date DATETIME,
    modify_by VARCHAR(50),
    modify_date DATETIME,
    deleted TINYINT(1) NOT NULL DEFAULT 0
);

-- 采购退货：storage_out_id为退货出库单
DROP TABLE IF EXISTS purchase_return;
CREATE TABLE purchase_return (
    purchase_return_id INT AUTO_INCREMENT PRIMARY KEY,
    return_code VARCHAR(20) NOT NULL,
    purchase_id INT NOT NULL,
    warehouse_id INT,
    storage_out_id INT,
    status_id INT,
    return_date DATETIME,
    remark VARCHAR(500),
    created_by VARCHAR(50),
    created_date DATETIME,
    modify_by VARCHAR(50),
    modify_date DATETIME,
    deleted TINYINT(1) NOT NULL DEFAULT 0
);

DROP TABLE IF EXISTS purchase_return_detail;
CREATE TABLE purchase_return_detail (
    purchase_return_detail_id INT AUTO_INCREMENT PRIMARY KEY,
    purchase_return_id INT NOT NULL,
    product_id INT NOT NULL,
    package_type_id INT,
    return_quantity DECIMAL(14,4) NOT NULL,
    price DECIMAL(14,4),
    amount DECIMAL(14,4),
    currency_id INT,
    created_by VARCHAR(50),
    created_date DATETIME
);

-- 团购：status_id 104未开始 105已开始 106成功 107失败；订单数加虚拟人数达到成团人数即成功
DROP TABLE IF EXISTS group_buying;
CREATE TABLE group_buying (
    group_buying_id INT AUTO_INCREMENT PRIMARY KEY,
    group_buying_name VARCHAR(100) NOT NULL,
    store_id INT,
    group_buying_price DECIMAL(14,4),
    person_count INT NOT NULL DEFAULT 0,
    virtual_person_count INT NOT NULL DEFAULT 0,
    start_date DATETIME NOT NULL,
    end_date DATETIME NOT NULL,
    status_id INT,
    created_by VARCHAR(50),
    created_date DATETIME,
    modify_by VARCHAR(50),
    modify_date DATETIME,
    deleted TINYINT(1) NOT NULL DEFAULT 0
);

DROP TABLE IF EXISTS group_buying_detail;
CREATE TABLE group_buying_detail (
    group_buying_detail_id INT AUTO_INCREMENT PRIMARY KEY,
    group_buying_id INT NOT NULL,
    product_id INT NOT NULL,
    remark VARCHAR(500),
    created_by VARCHAR(50),
    created_date DATETIME,
    modify_by VARCHAR(50),
    modify_date DATETIME,
    deleted TINYINT(1) NOT NULL DEFAULT 0
);

-- 团购订单：由会员参团生成，agent_customer_id为核销的代理
DROP TABLE IF EXISTS group_buying_order;
CREATE TABLE group_buying_order (
    group_buying_order_id INT AUTO_INCREMENT PRIMARY KEY,
    group_buying_id INT NOT NULL,
    order_number VARCHAR(50),
    customer_id INT,
    agent_customer_id INT,
    status_id INT,
    amount DECIMAL(14,4),
    created_date DATETIME
);

DROP TABLE IF EXISTS group_buying_order_detail;
CREATE TABLE group_buying_order_detail (
    group_buying_order_detail_id INT AUTO_INCREMENT PRIMARY KEY,
    group_buying_order_id INT NOT NULL,
    product_id INT NOT NULL,
    quantity DECIMAL(14,4) NOT NULL,
    price DECIMAL(14,4)
);

-- 商品套餐：group_price = 商品销售价合计 - discount
DROP TABLE IF EXISTS product_group;
CREATE TABLE product_group (
    product_group_id INT AUTO_INCREMENT PRIMARY KEY,
    store_id INT,
    group_name VARCHAR(100) NOT NULL,
    group_price DECIMAL(14,4),
    discount DECIMAL(14,4) NOT NULL DEFAULT 0,
    published TINYINT(1) NOT NULL DEFAULT 0,
    created_by VARCHAR(50),
    created_date DATETIME,
    modify_by VARCHAR(50),
    modify_date DATETIME,
    deleted TINYINT(1) NOT NULL DEFAULT 0
);

DROP TABLE IF EXISTS product_group_detail;
CREATE TABLE product_group_detail (
    product_group_detail_id INT AUTO_INCREMENT PRIMARY KEY,
    product_group_id INT NOT NULL,
    product_id INT NOT NULL,
    created_by VARCHAR(50),
    created_date DATETIME
);

-- 促销及其商品、会员、分类和促销价
DROP TABLE IF EXISTS promotion;
CREATE TABLE promotion (
    promotion_id INT AUTO_INCREMENT PRIMARY KEY,
    store_id INT,
    promotion_name VARCHAR(100) NOT NULL,
    start_date DATETIME,
    end_date DATETIME,
    created_by VARCHAR(50),
    created_date DATETIME,
    modify_by VARCHAR(50),
    modify_date DATETIME,
    deleted TINYINT(1) NOT NULL DEFAULT 0
);

DROP TABLE IF EXISTS promotion_product;
CREATE TABLE promotion_product (
    promotion_id INT NOT NULL,
    product_id INT NOT NULL,
    created_by VARCHAR(50),
    created_date DATETIME
);

DROP TABLE IF EXISTS promotion_customer;
CREATE TABLE promotion_customer (
    promotion_id INT NOT NULL,
    customer_id INT NOT NULL,
    created_by VARCHAR(50),
    created_date DATETIME
);

DROP TABLE IF EXISTS promotion_category;
CREATE TABLE promotion_category (
    promotion_id INT NOT NULL,
    category_id INT NOT NULL,
    created_by VARCHAR(50),
    created_date DATETIME
);

DROP TABLE IF EXISTS product_price_promotion;
CREATE TABLE product_price_promotion (
    product_price_promotion_id INT AUTO_INCREMENT PRIMARY KEY,
    promotion_id INT NOT NULL,
    product_id INT NOT NULL,
    store_id INT NOT NULL,
    sales_channel_id INT,
    price_promotion DECIMAL(14,4) NOT NULL,
    start_date DATETIME,
    end_date DATETIME,
    created_by VARCHAR(50),
    created_date DATETIME
);

-- 红包：发给会员（及买过所选品类、商品的会员），可用于所选品类、商品；min_consume为满多少可用
DROP TABLE IF EXISTS red_packet;
CREATE TABLE red_packet (
    red_packet_id INT AUTO_INCREMENT PRIMARY KEY,
    store_id INT,
    red_packet_name VARCHAR(100) NOT NULL,
    red_packet_type_id INT,
    red_packet_consume_type_id INT,
    amount DECIMAL(14,4) NOT NULL,
    min_consume DECIMAL(14,4) NOT NULL DEFAULT 0,
    start_date DATETIME,
    end_date DATETIME,
    created_by VARCHAR(50),
    created_date DATETIME,
    modify_by VARCHAR(50),
    modify_date DATETIME,
    deleted TINYINT(1) NOT NULL DEFAULT 0
);

DROP TABLE IF EXISTS red_packet_category;
CREATE TABLE red_packet_category (
    red_packet_id INT NOT NULL,
    category_id INT NOT NULL
);

DROP TABLE IF EXISTS red_packet_type;
CREATE TABLE red_packet_type (
    red_packet_type_id INT AUTO_INCREMENT PRIMARY KEY,
    red_packet_type_name VARCHAR(100) NOT NULL
);

DROP TABLE IF EXISTS red_packet_consume_type;
CREATE TABLE red_packet_consume_type (
    red_packet_consume_type_id INT AUTO_INCREMENT PRIMARY KEY,
    red_packet_consume_type_name VARCHAR(100) NOT NULL
);

-- 会员领取的红包：used为已使用，order_id为使用的订单
DROP TABLE IF EXISTS red_packet_get;
CREATE TABLE red_packet_get (
    red_packet_get_id INT AUTO_INCREMENT PRIMARY KEY,
    red_packet_id INT NOT NULL,
    customer_id INT NOT NULL,
    get_date DATETIME,
    used TINYINT(1) NOT NULL DEFAULT 0,
    used_date DATETIME,
    order_id INT
);

-- 账单：balance_type_id 1商城 2供应代理商；invoice_type_id 1收款（商城账户正向变动）2付款；balance为未清金额
-- status_id 42新建 142已确认 43已清账 44部分清账
DROP TABLE IF EXISTS invoice_balance_type;
CREATE TABLE invoice_balance_type (
    balance_type_id INT PRIMARY KEY,
    balance_type_name VARCHAR(100) NOT NULL
);

DROP TABLE IF EXISTS invoice_type;
CREATE TABLE invoice_type (
    invoice_type_id INT PRIMARY KEY,
    invoice_type_name VARCHAR(100) NOT NULL
);

DROP TABLE IF EXISTS invoice_header;
CREATE TABLE invoice_header (
    invoice_id INT AUTO_INCREMENT PRIMARY KEY,
    invoice_code VARCHAR(20) NOT NULL,
    balance_type_id INT,
    store_id INT,
    supplier_id INT,
    storage_id INT,
    invoice_type_id INT,
    total_amount DECIMAL(14,4) NOT NULL DEFAULT 0,
    balance DECIMAL(14,4) NOT NULL DEFAULT 0,
    status_id INT,
    remark VARCHAR(500),
    created_by VARCHAR(50),
    created_date DATETIME,
    modify_by VARCHAR(50),
    modify_date DATETIME,
    deleted TINYINT(1) NOT NULL DEFAULT 0
);

-- 由出入库单生成的账单明细
DROP TABLE IF EXISTS invoice_detail;
CREATE TABLE invoice_detail (
    invoice_detail_id INT AUTO_INCREMENT PRIMARY KEY,
    invoice_id INT NOT NULL,
    storage_detail_id INT,
    product_id INT NOT NULL,
    quantity DECIMAL(14,4) NOT NULL,
    price DECIMAL(14,4),
    amount DECIMAL(14,4),
    created_by VARCHAR(50),
    created_date DATETIME
);

-- 清账单：difference_process_amount为差异金额，另生成新账单；明细记录每张账单清账前后的未清金额
DROP TABLE IF EXISTS clearance_header;
CREATE TABLE clearance_header (
    clearance_id INT AUTO_INCREMENT PRIMARY KEY,
    clearance_code VARCHAR(20) NOT NULL,
    store_id INT,
    new_invoice_id INT,
    difference_process_amount DECIMAL(14,4) NOT NULL DEFAULT 0,
    clearance_date DATETIME,
    status_id INT,
    created_by VARCHAR(50),
    created_date DATETIME
);

DROP TABLE IF EXISTS clearance_detail;
CREATE TABLE clearance_detail (
    clearance_detail_id INT AUTO_INCREMENT PRIMARY KEY,
    clearance_id INT NOT NULL,
    invoice_id INT NOT NULL,
    balance DECIMAL(14,4) NOT NULL,
    after_clear_amount DECIMAL(14,4) NOT NULL,
    created_by VARCHAR(50),
    created_date DATETIME
);

-- 常见问题与公告
DROP TABLE IF EXISTS faq_type;
CREATE TABLE faq_type (
    faq_type_id INT AUTO_INCREMENT PRIMARY KEY,
    faq_type_name VARCHAR(100) NOT NULL
);

DROP TABLE IF EXISTS faq;
CREATE TABLE faq (
    faq_id INT AUTO_INCREMENT PRIMARY KEY,
    faq_type_id INT,
    question VARCHAR(500) NOT NULL,
    answer TEXT,
    created_by VARCHAR(50),
    created_date DATETIME,
    modify_by VARCHAR(50),
    modify_date DATETIME,
    deleted TINYINT(1) NOT NULL DEFAULT 0
);

DROP TABLE IF EXISTS notice_level;
CREATE TABLE notice_level (
    notice_level_id INT AUTO_INCREMENT PRIMARY KEY,
    notice_level_name VARCHAR(100) NOT NULL
);

DROP TABLE IF EXISTS notice;
CREATE TABLE notice (
    notice_id INT AUTO_INCREMENT PRIMARY KEY,
    notice_level_id INT,
    notice_title VARCHAR(200) NOT NULL,
    notice_content TEXT,
    created_by VARCHAR(50),
    created_date DATETIME,
    modify_by VARCHAR(50),
    modify_date DATETIME,
    deleted INT NOT NULL DEFAULT 0
);
