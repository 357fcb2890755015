-- pririno: tables of the service layer (MariaDB)

DROP TABLE IF EXISTS system_log;
CREATE TABLE system_log (
    system_log_id INT AUTO_INCREMENT PRIMARY KEY,
    description VARCHAR(200),
    method VARCHAR(300),
    created_date DATETIME
);
