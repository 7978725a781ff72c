# One filter row (110 dip). Child order is fixed: 7 chkf, 8 lblf_name, 9 lblf_stkcode.
lblcntf|Label||5|5|25|25
btninfof|ImageView||285|5|25|25|
lblnamef|Label||35|5|240|40
lbllastchangef|Label||110|50|150|25
lblnextchangef|Label||110|78|150|25
cap_last|Label||5|50|100|25|Last Change
cap_next|Label||5|78|100|25|Next Change
chkf|CheckBox||265|60|50|40|
lblf_name|Label||0|0|1|1|||visible=false
lblf_stkcode|Label||0|0|1|1|||visible=false
