-- Schema of the local database doctressdb.db; the build turns this file into src/main/assets/doctressdb.db.
CREATE TABLE LoginUser (CurrUserLoginID TEXT, CurrUserLoginPassword TEXT, CurrUserTypeID TEXT, CurrUserName TEXT,
  CurrUserTokenAccess TEXT, CurrUserBranchID TEXT, CurrUserBranchCode TEXT, CurrUserBranchDesc TEXT, CurrUID TEXT,
  Rank TEXT, TelMob TEXT, NCMCode TEXT, NCMName TEXT, MemberTypeID TEXT, NMCode TEXT, NMName TEXT, DOB TEXT,
  IsBirthdayMonth TEXT, IsDayofBirthday TEXT, JoinDate TEXT, IsGroupKeyIn TEXT, RankLvlNo TEXT);
