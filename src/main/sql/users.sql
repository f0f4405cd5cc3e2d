-- PowerView 数据库与用户 (以 root 执行): 主库 powerview, 子站库 station1, 本机事件/历史库 powerview_local
-- 与 powerview.DAPDB 中的常量一致
CREATE DATABASE IF NOT EXISTS powerview CHARACTER SET utf8mb4;
CREATE DATABASE IF NOT EXISTS station1 CHARACTER SET utf8mb4;
CREATE DATABASE IF NOT EXISTS powerview_local CHARACTER SET utf8mb4;
CREATE USER IF NOT EXISTS 'powerview'@'%' IDENTIFIED BY 'powerview';
GRANT ALL PRIVILEGES ON powerview.* TO 'powerview'@'%';
GRANT ALL PRIVILEGES ON station1.* TO 'powerview'@'%';
GRANT ALL PRIVILEGES ON powerview_local.* TO 'powerview'@'%';
