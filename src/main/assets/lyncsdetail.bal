# One task row (235 dip). Child order is fixed: 2 lblncsno, 4 lblsalesno, 7 lblstatus, 10 lbllat, 11 lbllng.
lblcnt|Label||5|5|25|25
btndetail|Button||5|190|150|40|Options
lblncsno|Label||35|5|130|25
lblname|Label||5|35|310|25
lblsalesno|Label||170|5|140|25
lbldismantle|Label||5|65|310|25
lblapptdate|Label||5|95|200|25
lblstatus|Label||210|95|100|25
lblsigndesc|Label||5|160|120|25|E-Signature :
lblsignremark|Label||130|160|180|25
lbllat|Label||5|125|100|25
lbllng|Label||110|125|100|25
btngps|Button||215|120|95|35|Navigate
btncorp|Button||165|190|150|40|Corporate||visible=false
