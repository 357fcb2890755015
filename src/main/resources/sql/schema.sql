-- pririno: tables of the service layer (MariaDB)

DROP TABLE IF EXISTS system_log;
CREATE TABLE system_log (
    system_log_id INT AUTO_INCREMENT PRIMARY KEY,
    description VARCHAR(200),
    method VARCHAR(300),
    created_date DATETIME
);

DROP TABLE IF EXISTS shipper;
CREATE TABLE shipper (
    shipper_id INT AUTO_INCREMENT PRIMARY KEY,
    shipper_code VARCHAR(20) NOT NULL,
    shipper_name VARCHAR(100) NOT NULL,
    deleted TINYINT(1) NOT NULL DEFAULT 0
);

DROP TABLE IF EXISTS supplier;
CREATE TABLE supplier (
    supplier_id INT AUTO_INCREMENT PRIMARY KEY,
    supplier_code VARCHAR(20) NOT NULL,
    supplier_name VARCHAR(100) NOT NULL,
    deleted TINYINT(1) NOT NULL DEFAULT 0
);
