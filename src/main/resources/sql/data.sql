-- pririno: fixed rows that the code's numeric constants refer to
SET NAMES utf8mb4;
