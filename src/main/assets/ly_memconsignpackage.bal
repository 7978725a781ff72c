# New join tools package: package no, name and amount; tabs of tool purchases and consignments.
btnback|Button||5|5|60|36|Back
lbltitle|Label||70|5|245|36|New Join Tools||textsize=16
lblmtpno|Label||5|45|310|25|
lblpackage|Label||5|70|310|25|
lbltotalamount|Label||5|95|310|25|
tabstrip1|TabStrip||0|125|-1|345
