# One filter row (88 dip).
lblcntf|Label||5|2|25|25
lblstk|Label||35|2|230|25
chkisfilter|CheckBox||270|2|45|25
lbllastchangef|Label||5|30|150|25
lblnextchangef|Label||160|30|155|25
lblperiod|Label||5|58|100|25
lblprice|Label||160|58|155|25
