# One consignment row; child order is read back: 4 request date, 5 consign no, 7 status.
lblcnt|Label||5|5|30|25|
lblbranch|Label||40|65|270|25|
lbltypename|Label||40|35|270|25|
lblconsigndate|Label||165|95|145|25|
lblreqdate|Label||40|95|120|25|
lblconsignno|Label||40|5|150|25|
lblcode|Label||40|125|170|45|
lblstatusdesc|Label||195|5|115|25|
lbltotprice|Label||215|125|95|25|
btndetail|Button||40|175|120|40|Detail
btndownload|Button||170|175|140|40|Download
