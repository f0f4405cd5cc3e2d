-- PowerView 主库 powerview 与子站库 station1 的表和示例数据 (先执行 users.sql; 重新执行即恢复示例数据)
-- 点表列名 = powerview 包中同名类的字段名去掉 m_n/m_sz/m_b/m_f 前缀
-- 点ID = 点号<<18 | 类型<<14 | 装置号<<7 | 链路号 (类型: PSD 0, RAI 1, RDI 2, RCT 3, RAO 5, RDO 6, REV 14)
USE powerview;
DROP TABLE IF EXISTS ptai, ptao, ptci, ptdi, ptdo, ptevt, ptpsd, ptied, ptsts, usr, ugp, soe, cos, alm, sys,
  substation, hdata20240101, hdata20240102;

CREATE TABLE ptai (PointID BIGINT PRIMARY KEY, PointName VARCHAR(32), StationName VARCHAR(64), BayName VARCHAR(64),
  GroupName VARCHAR(64), Comment VARCHAR(128), ValueType INT, InitialValue VARCHAR(32), RSName VARCHAR(64),
  RecFlag BOOL, LimitFlag BOOL, RatioFlag BOOL, AlarmHoldingTime INT, UUpValue VARCHAR(16), UpValue VARCHAR(16),
  DnValue VARCHAR(16), DDnValue VARCHAR(16), UUpName VARCHAR(32), UpName VARCHAR(32), DnName VARCHAR(32),
  DDnName VARCHAR(32), Ratio FLOAT, RatioName VARCHAR(32), `MaxValue` VARCHAR(16), `MinValue` VARCHAR(16),
  RealFlag BOOL, CCFlag BOOL, PMSFlag BOOL, LogDB INT, LogPara FLOAT, LowPointID INT, RaisePointID INT);
CREATE TABLE ptao (PointID BIGINT PRIMARY KEY, PointName VARCHAR(32), StationName VARCHAR(64), BayName VARCHAR(64),
  GroupName VARCHAR(64), Comment VARCHAR(128), ValueType INT, InitialValue VARCHAR(32), RSName VARCHAR(64),
  RecFlag BOOL, `MaxValue` VARCHAR(16), `MinValue` VARCHAR(16), ControlType INT, SBOTimeOut INT, CCFlag BOOL,
  PMSFlag BOOL, RealFlag BOOL, SettingAlarmFlag BOOL, DIForChange VARCHAR(64), AIForConfirm VARCHAR(64),
  AssociateAI VARCHAR(64), LockStatus BOOL, LogDB INT, LogPara FLOAT);
CREATE TABLE ptci (PointID BIGINT PRIMARY KEY, PointName VARCHAR(32), StationName VARCHAR(64), BayName VARCHAR(64),
  GroupName VARCHAR(64), Comment VARCHAR(128), ValueType INT, InitialValue VARCHAR(32), RSName VARCHAR(64),
  RecFlag BOOL, `MaxValue` VARCHAR(16), `MinValue` VARCHAR(16), RealFlag BOOL, CCFlag BOOL, PMSFlag BOOL,
  LogDB INT, LogPara FLOAT);
CREATE TABLE ptdi (PointID BIGINT PRIMARY KEY, PointName VARCHAR(32), StationName VARCHAR(64), BayName VARCHAR(64),
  GroupName VARCHAR(64), Comment VARCHAR(128), ValueType INT, InitialValue VARCHAR(32), InvertStatus BOOL, COS INT,
  TripPointID VARCHAR(64), ClosePointID VARCHAR(64), RSName VARCHAR(64), AutoFlag BOOL, DoubleFlag BOOL,
  Class VARCHAR(32), TravelName VARCHAR(32), OffName VARCHAR(32), OnName VARCHAR(32), InvalidName VARCHAR(32),
  CCFlag BOOL, PMSFlag BOOL, RealFlag BOOL);
CREATE TABLE ptevt (PointID BIGINT PRIMARY KEY, PointName VARCHAR(32), StationName VARCHAR(64), BayName VARCHAR(64),
  GroupName VARCHAR(64), Comment VARCHAR(128), ValueType INT, InitialValue VARCHAR(32), InvertStatus BOOL, COS INT,
  RSName VARCHAR(64), AutoFlag BOOL, DoubleFlag BOOL, Class VARCHAR(32), TravelName VARCHAR(32), OffName VARCHAR(32),
  OnName VARCHAR(32), InvalidName VARCHAR(32), CCFlag BOOL, PMSFlag BOOL, RealFlag BOOL);
CREATE TABLE ptdo (PointID BIGINT PRIMARY KEY, PointName VARCHAR(32), StationName VARCHAR(64), BayName VARCHAR(64),
  GroupName VARCHAR(64), Comment VARCHAR(128), ValueType INT, InitialValue VARCHAR(32), RSName VARCHAR(64),
  CommandType INT, AssociateDI VARCHAR(64), OpenLockStatus BOOL, CloseLockStatus BOOL, ControlType INT, SBOTimeOut INT);
CREATE TABLE ptpsd (PointID BIGINT PRIMARY KEY, PointName VARCHAR(32), StationName VARCHAR(64), BayName VARCHAR(64),
  GroupName VARCHAR(64), RSName VARCHAR(64), Comment VARCHAR(128), PointType INT, ValueType INT,
  InitialValue VARCHAR(32), PointOwner BOOL, OffName VARCHAR(32), OnName VARCHAR(32), RecFlag BOOL, AutoFlag BOOL,
  CCFlag BOOL, PMSFlag BOOL, DoubleFlag BOOL, RealFlag BOOL, LogDB INT, LogPara FLOAT);
CREATE TABLE ptied (IedID INT PRIMARY KEY, StationName VARCHAR(64), BayName VARCHAR(64), GroupName VARCHAR(64),
  RSName VARCHAR(64), IEDVendor VARCHAR(64), IEDModel VARCHAR(64), IEDFID VARCHAR(64), IEDVersion VARCHAR(32),
  Address VARCHAR(64), `Date` VARCHAR(16), `Time` VARCHAR(16));
CREATE TABLE ptsts (ID INT PRIMARY KEY, ValueType INT, Status VARCHAR(64), Confirm VARCHAR(64), Flag BOOL,
  `Date` VARCHAR(16), `Time` VARCHAR(16));
CREATE TABLE usr (UID INT PRIMARY KEY, UName VARCHAR(32) UNIQUE, Password VARCHAR(64), PriorityFlag BOOL,
  VPriority INT, CPriority INT, MPriority INT, Mail VARCHAR(64), SMS VARCHAR(32), Phone VARCHAR(32),
  Mobile VARCHAR(32), Comment VARCHAR(128));
CREATE TABLE ugp (GID INT, GName VARCHAR(32), Comment VARCHAR(128), GVPriority INT, GCPriority INT, GMPriority INT,
  UID INT);
CREATE TABLE substation (StationName VARCHAR(64) PRIMARY KEY);
CREATE TABLE soe (PointID BIGINT, Status INT, ADate DATE, ATime TIME, AMSecond INT NOT NULL DEFAULT 0,
  AckFlag TINYINT(1) NOT NULL DEFAULT 0, ConfirmDateTime VARCHAR(32) NOT NULL DEFAULT '',
  `User` VARCHAR(32) NOT NULL DEFAULT '', Note VARCHAR(255) NOT NULL DEFAULT '');
CREATE TABLE cos LIKE soe;
CREATE TABLE alm (PointID BIGINT, AlarmType INT, Status TINYINT(1), AlarmValue VARCHAR(32), ADate DATE, ATime TIME,
  AMSecond INT NOT NULL DEFAULT 0, AckFlag TINYINT(1) NOT NULL DEFAULT 0,
  ConfirmDateTime VARCHAR(32) NOT NULL DEFAULT '', `User` VARCHAR(32) NOT NULL DEFAULT '',
  Note VARCHAR(255) NOT NULL DEFAULT '');
CREATE TABLE sys (Type VARCHAR(32), WarningLevel VARCHAR(16), Content VARCHAR(255), ADate DATE, ATime TIME,
  AMSecond INT NOT NULL DEFAULT 0);
CREATE TABLE hdata20240101 (PointID BIGINT, `Value` FLOAT, `Date` DATE, `Time` TIME, KEY (PointID));
CREATE TABLE hdata20240102 LIKE hdata20240101;

-- 装置 LINK1.RD1 的点 (限值告警类型 1..5: 上上限 上限 下限 下下限 变化率; LogDB 2 = 每 LogPara 分钟存历史)
INSERT INTO ptai (PointID, PointName, StationName, BayName, GroupName, Comment, ValueType, InitialValue, RSName,
  RecFlag, LimitFlag, UUpValue, UpValue, DnValue, DDnValue, UUpName, UpName, DnName, DDnName, RatioName,
  `MaxValue`, `MinValue`, LogDB, LogPara) VALUES
  (1<<18|1<<14|1<<7|1, 'RAI1', '1#变电站', '1#主变', '110kV', '1#主变高压侧电流', 4, '50.0', 'LINK1.RD1', 1, 1,
   '90', '80', '20', '10', '上上限', '上限', '下限', '下下限', '变化率', '100', '0', 2, 1),
  (2<<18|1<<14|1<<7|1, 'RAI2', '1#变电站', '1#主变', '110kV', '1#主变高压侧电压', 4, '110.0', 'LINK1.RD1', 1, 1,
   '125', '120', '100', '95', '上上限', '上限', '下限', '下下限', '变化率', '150', '0', 2, 1);
INSERT INTO ptdi (PointID, PointName, StationName, BayName, GroupName, Comment, ValueType, InitialValue, COS, RSName,
  DoubleFlag, TravelName, OffName, OnName, InvalidName) VALUES
  (1<<18|2<<14|1<<7|1, 'RDI1', '1#变电站', '1#主变', '110kV', '1#断路器', 0, '0', 1, 'LINK1.RD1', 0, '', '分', '合', ''),
  (2<<18|2<<14|1<<7|1, 'RDI2', '1#变电站', '1#主变', '110kV', '1#隔离刀闸', 1, '1', 1, 'LINK1.RD1', 1,
   '过渡', '分', '合', '无效'),
  (3<<18|2<<14|1<<7|1, 'RDI3', '1#变电站', '1#主变', '110kV', '1#主变保护软压板', 0, '0', 1, 'LINK1.RD1', 0, '',
   '退出', '投入', '');
INSERT INTO ptdo (PointID, PointName, StationName, BayName, GroupName, Comment, ValueType, InitialValue, RSName,
  CommandType, AssociateDI, ControlType, SBOTimeOut) VALUES
  (1<<18|6<<14|1<<7|1, 'RDO1', '1#变电站', '1#主变', '110kV', '1#断路器遥控', 0, '0', 'LINK1.RD1', 0,
   'LINK1.RD1.RDI1', 1, 10000),
  (2<<18|6<<14|1<<7|1, 'RDO2', '1#变电站', '1#主变', '110kV', '1#主变保护软压板投退', 0, '0', 'LINK1.RD1', 0,
   'LINK1.RD1.RDI3', 0, 10000),
  (3<<18|6<<14|1<<7|1, 'RDO3', '1#变电站', '1#主变', '110kV', '1#主变升档', 0, '0', 'LINK1.RD1', 0, '', 0, 10000),
  (4<<18|6<<14|1<<7|1, 'RDO4', '1#变电站', '1#主变', '110kV', '1#主变降档', 0, '0', 'LINK1.RD1', 0, '', 0, 10000),
  (5<<18|6<<14|1<<7|1, 'RDO5', '1#变电站', '1#主变', '110kV', '1#主变调压急停', 0, '0', 'LINK1.RD1', 0, '', 0, 10000),
  (6<<18|6<<14|1<<7|1, 'RDO6', '1#变电站', '1#主变', '110kV', '1#主变保护定值组1', 0, '0', 'LINK1.RD1', 0, '', 0, 10000),
  (7<<18|6<<14|1<<7|1, 'RDO7', '1#变电站', '1#主变', '110kV', '1#主变保护定值组2', 0, '0', 'LINK1.RD1', 0, '', 0, 10000);
INSERT INTO ptao (PointID, PointName, StationName, BayName, GroupName, Comment, ValueType, InitialValue, RSName,
  `MaxValue`, `MinValue`, ControlType, SBOTimeOut) VALUES
  (1<<18|5<<14|1<<7|1, 'RAO1', '1#变电站', '1#主变', '110kV', '1#主变油温设定', 4, '0.0', 'LINK1.RD1', '100', '0', 1, 10000);
INSERT INTO ptci (PointID, PointName, StationName, BayName, GroupName, Comment, ValueType, InitialValue, RSName) VALUES
  (1<<18|3<<14|1<<7|1, 'RCT1', '1#变电站', '1#出线', '10kV', '1#出线有功电度', 1, '100', 'LINK1.RD1');
INSERT INTO ptevt (PointID, PointName, StationName, BayName, GroupName, Comment, ValueType, InitialValue, COS, RSName,
  OffName, OnName) VALUES
  (1<<18|14<<14|1<<7|1, 'REV1', '1#变电站', '1#出线', '10kV', '1#出线保护动作', 0, '0', 1, 'LINK1.RD1', '复归', '动作');
INSERT INTO ptied (IedID, StationName, BayName, GroupName, RSName, IEDVendor, IEDModel, IEDVersion, Address) VALUES
  (1<<7|1, '1#变电站', '1#主变', '110kV', 'LINK1.RD1', '南瑞继保', 'RCS-9611', 'V1.00', '1');
-- 系统点 (PointType 1 数值, 2 开关量; ValueType 0 bool 1 int 4 float 6 string)
INSERT INTO ptpsd (PointID, PointName, StationName, BayName, GroupName, RSName, Comment, PointType, ValueType,
  InitialValue) VALUES
  (1<<18|1<<7|1, 'PSD1', '1#变电站', '1#主变', '110kV', 'LINK1.RD1', '1#主变保护通讯', 1, 1, '1'),
  (2<<18|1<<7|1, 'PSD2', '1#变电站', '1#主变', '110kV', 'LINK1.RD1', '1#主变保护定值组', 1, 1, '1'),
  (3<<18|1<<7|1, 'PSD3', '1#变电站', '1#主变', '110kV', 'LINK1.RD1', '1#主变档位', 1, 1, '5'),
  (13<<18, 'PSD13', '1#变电站', '系统', 'DAP', 'DAP', '本机主用', 1, 1, '1'),
  (16379<<18, 'PSD16379', '1#变电站', '系统', 'DAP', 'DAP', 'CPU A', 1, 1, '1'),
  (16380<<18, 'PSD16380', '1#变电站', '系统', 'DAP', 'DAP', 'CPU B', 1, 1, '0'),
  (16381<<18, 'PSD16381', '1#变电站', '系统', 'DAP', 'DAP', '闭锁解除', 1, 4, '0'),
  (100<<18, 'PSD100', '1#变电站', '系统', 'DAP', 'DAP', '登录用户', 1, 6, ''),
  (101<<18, 'PSD101', '1#变电站', '系统', 'DAP', 'DAP', '最新事件', 1, 6, ''),
  (102<<18, 'PSD102', '1#变电站', '系统', 'DAP', 'DAP', '本机IP', 1, 6, '');
INSERT INTO ptsts (ID, ValueType, Status, `Date`, `Time`) VALUES
  (1<<18|1<<14|1<<7|1, 4, '50.0', '2024-01-02', '12:00:00'),
  (2<<18|1<<14|1<<7|1, 4, '110.0', '2024-01-02', '12:00:00');

-- 用户: PriorityFlag 1 用用户组权限; CPriority 控制权限位 (位 n = 操作类型 n+1)
INSERT INTO usr (UID, UName, Password, PriorityFlag, VPriority, CPriority, MPriority, Comment) VALUES
  (1, 'admin', 'admin', 0, 2047, 2047, 2047, '系统管理员'),
  (2, 'operator', '1234', 1, 0, 0, 0, '运行值班员');
INSERT INTO ugp (GID, GName, Comment, GVPriority, GCPriority, GMPriority, UID) VALUES
  (1, '操作员', '遥控、告警确认', 2047, 17, 0, 2);

INSERT INTO substation VALUES ('station1');

INSERT INTO cos (PointID, Status, ADate, ATime, AMSecond) VALUES (1<<18|2<<14|1<<7|1, 1, '2024-01-02', '09:30:00', 120);
INSERT INTO soe (PointID, Status, ADate, ATime, AMSecond) VALUES (1<<18|14<<14|1<<7|1, 1, '2024-01-02', '09:30:01', 5);
INSERT INTO alm (PointID, AlarmType, Status, AlarmValue, ADate, ATime, AMSecond) VALUES
  (1<<18|1<<14|1<<7|1, 2, 0, '85.0', '2024-01-02', '10:00:00', 0);
INSERT INTO sys (Type, WarningLevel, Content, ADate, ATime) VALUES ('用户事件', '提示', 'admin 登录', '2024-01-02', '08:00:00');

INSERT INTO hdata20240101 VALUES (1<<18|1<<14|1<<7|1, 48, '2024-01-01', '00:00:00'),
  (1<<18|1<<14|1<<7|1, 52, '2024-01-01', '00:30:00'), (1<<18|1<<14|1<<7|1, 55, '2024-01-01', '01:00:00'),
  (2<<18|1<<14|1<<7|1, 110, '2024-01-01', '00:00:00'), (2<<18|1<<14|1<<7|1, 112, '2024-01-01', '01:00:00');
INSERT INTO hdata20240102 VALUES (1<<18|1<<14|1<<7|1, 50, '2024-01-02', '00:00:00'),
  (2<<18|1<<14|1<<7|1, 111, '2024-01-02', '00:00:00');

-- 子站库 station1: 遥测、累积量点表和历史数据
USE station1;
DROP TABLE IF EXISTS ptai, ptci, hdata20240101;
CREATE TABLE ptai LIKE powerview.ptai;
CREATE TABLE ptci LIKE powerview.ptci;
CREATE TABLE hdata20240101 LIKE powerview.hdata20240101;
INSERT INTO ptai SELECT * FROM powerview.ptai;
INSERT INTO ptci SELECT * FROM powerview.ptci;
UPDATE ptai SET StationName = '2#变电站';
UPDATE ptci SET StationName = '2#变电站';
INSERT INTO hdata20240101 SELECT * FROM powerview.hdata20240101;
