-- Schema of the local database doctressdb.db; the build turns this file into src/main/assets/doctressdb.db.
CREATE TABLE AddOrderItem (SyncResult TEXT, InstNo TEXT, ItemNo INTEGER, SalesNo TEXT, StockCode TEXT, PartCode TEXT,
  PartName TEXT, Price REAL);
CREATE TABLE App_Quotation_setup (promoEndDate TEXT, prodiscpcent REAL, discRate REAL);
CREATE TABLE build_version (version TEXT);
CREATE TABLE CarelineInchargeTeam (ID INTEGER, TeamID INTEGER, TeamCode TEXT, TeamName TEXT);
CREATE TABLE DefectPart (ID INTEGER, ParentID INTEGER, Code TEXT, Name TEXT, TypeID INTEGER, StkCategory TEXT,
  MergeCode TEXT);
CREATE TABLE ErrorLog (RefNo TEXT, Remark TEXT, Membercode TEXT, CreateDate TEXT, timestamp TEXT,
  seq INTEGER PRIMARY KEY AUTOINCREMENT);
CREATE TABLE FloatPaymentD (ID INTEGER);
CREATE TABLE FloatPaymentM (SyncResult TEXT, TransDate TEXT);
CREATE TABLE JobEmail (ItemNo INTEGER, StatusID TEXT, ID INTEGER, Subject TEXT, Msg TEXT, CDate TEXT);
CREATE TABLE LoginUser (CurrUserLoginID TEXT, CurrUserLoginPassword TEXT, CurrUserTypeID TEXT, CurrUserName TEXT,
  CurrUserTokenAccess TEXT, CurrUserBranchID TEXT, CurrUserBranchCode TEXT, CurrUserBranchDesc TEXT, CurrUID TEXT,
  Rank TEXT, TelMob TEXT, NCMCode TEXT, NCMName TEXT, MemberTypeID TEXT, NMCode TEXT, NMName TEXT, DOB TEXT,
  IsBirthdayMonth TEXT, IsDayofBirthday TEXT, JoinDate TEXT, IsGroupKeyIn TEXT, RankLvlNo TEXT);
CREATE TABLE MemConsignmentD (MemberCode TEXT, ItemNo INTEGER, ProdType TEXT, ProdCat TEXT, StkCode TEXT, StkName TEXT,
  StkQty INTEGER);
CREATE TABLE MemConsignmentReturnD (MemberCode TEXT, ItemNo INTEGER, ProdType TEXT, ProdCat TEXT, StkCode TEXT,
  StkName TEXT, StkQty INTEGER, ReturnType TEXT, ReturnID TEXT, ReturnTypeDesc TEXT);
CREATE TABLE MemberClaimService (ClaimNo varchar(15), ItemNo smallint, ServiceType varchar(10), ServiceNo varchar(15),
  ResultNo varchar(15), ServiceDate date, SalesNo varchar(15), StatusCode varchar(10), InstPostcode varchar(6), InstArea varchar(50),
  InstState varchar(50), CreateDate datetime, CreatorID int);
CREATE TABLE PackingReq (ID INTEGER);
CREATE TABLE Photo (DocNo TEXT, ItemNo INTEGER, ImagePath TEXT, ImageFileName TEXT, TypeID TEXT, SalesNo TEXT, Sign TEXT,
  ImageSync TEXT);
CREATE TABLE Photo_2 (DocNo TEXT, ItemNo INTEGER, ImagePath TEXT, ImageFileName TEXT, TypeID TEXT, SalesNo TEXT,
  Sign TEXT);
CREATE TABLE ReasonGrpD (ReasonID INTEGER, ReasonGrpID INTEGER, ReasonCode TEXT, ReasonDesc TEXT, MergeCode TEXT);
CREATE TABLE SalesInfo (DocNo TEXT, SalesNo TEXT, StkCat TEXT, StkCode TEXT, StkName TEXT, CustName TEXT, CustNRIC TEXT,
  MailTelHse TEXT, MailTelMob TEXT, MailTelOff TEXT, MailCntName TEXT, MailAdd1 TEXT, MailAdd2 TEXT, MailAdd3 TEXT,
  MailArea TEXT, MailPostcode TEXT, MailState TEXT, MailCountry TEXT, MailEmail TEXT, SrvEmail TEXT, SrvCntName TEXT,
  SrvCntTelHse TEXT, SrvCntTelMob TEXT, SrvCntTelMob2 TEXT, SrvCntTelOff TEXT, InstAdd1 TEXT, InstAdd2 TEXT,
  InstAdd3 TEXT, InstArea TEXT, InstPostcode TEXT, InstState TEXT, InstCountry TEXT, ECntName TEXT, ECntNo TEXT,
  ECntRelation TEXT, StepName TEXT, AppType TEXT, SalesDate TEXT, reqname TEXT, reqcon TEXT, icsreqname TEXT,
  icsreqcon TEXT);
CREATE TABLE SparePartM (StkCode TEXT, StkName TEXT, ServiceType TEXT);
CREATE TABLE StockOnHand (openDate TEXT, MemberCode TEXT, QtyOnHand REAL, StockCode TEXT, QtyUsed REAL,
  IsStockCheck TEXT);
CREATE TABLE TaskList (ID INTEGER PRIMARY KEY AUTOINCREMENT, DocNo TEXT, SalesNo TEXT, DocDate TEXT, DocStatus TEXT,
  MemberCode TEXT, ServiceType TEXT, StkCategory TEXT, StockCode TEXT, StockName TEXT, PhotoTakenCnt INTEGER,
  Latitude TEXT, Longitude TEXT, CustName TEXT, Remark TEXT, QRCodeNo TEXT, NSDate TEXT, CSRDisinfection TEXT,
  IsCRMProgram TEXT, IsStockCheck TEXT, IsCorporate TEXT, CustID TEXT, CorporateName TEXT, IsCorporateSign TEXT,
  BalanceNCSP INTEGER, ExpiredDate TEXT, IsCheckIn TEXT, SyncResult TEXT, ActionDate TEXT, StatusID TEXT,
  ResultRemark TEXT, WaterPH TEXT, PurifiedPH TEXT, FailReason TEXT, ReasonCodeID TEXT, CustIC TEXT, InstTypeID TEXT,
  NextApptDate TEXT, NextCallDate TEXT, SirimNo TEXT, SerialNo TEXT, WaterPressure TEXT, IPaddress TEXT,
  SubDefectProblemID TEXT, SubDefectPartID TEXT, SolutionCodeID TEXT);
CREATE TABLE TaskListFilterChg (DocNo TEXT, SalesNo TEXT, ItemNo INTEGER, StkCode TEXT, StkName TEXT,
  ChangePeriod INTEGER, LastChangeDate TEXT, NextChangeDate TEXT, mSalesNo TEXT, ServiceType TEXT, ISRNo TEXT,
  IsColorDisplay TEXT, ServiceDone TEXT);
CREATE TABLE TaskListICSSPD (ISNO TEXT, SalesNo TEXT, StkCode TEXT, SPItem INTEGER, PartStkCode TEXT, PartStkName TEXT,
  mSalesNo TEXT, Qty INTEGER);
CREATE TABLE TodayDate (DwDate TEXT, DwDateTime TEXT);
