# Contact page (inside scrollview1, 700 dip): customer, billing, installation and emergency contact.
cap_lblnsno|Label||5|5|110|28|NS No
lblnsno|Label||120|5|195|28
cap_lblsalesno|Label||5|35|110|28|Sales No
lblsalesno|Label||120|35|195|28
cap_lblname|Label||5|65|110|28|Name
lblname|Label||120|65|195|28
cap_lblic|Label||5|95|110|28|IC
lblic|Label||120|95|195|28
cap_lblbilladdr|Label||5|125|110|28|Bill Address
lblbilladdr|Label||120|125|195|28
cap_lblbillcntperson|Label||5|155|110|28|Bill Contact
lblbillcntperson|Label||120|155|195|28
cap_lblbillmob1|Label||5|185|110|28|Bill Mobile
lblbillmob1|Label||120|185|195|28
cap_lblbillhome|Label||5|215|110|28|Bill Home
lblbillhome|Label||120|215|195|28
cap_lblbill_o|Label||5|245|110|28|Bill Office
lblbill_o|Label||120|245|195|28
cap_lblbill_email|Label||5|275|110|28|Bill Email
lblbill_email|Label||120|275|195|28
cap_lblinstaddr|Label||5|305|110|28|Inst Address
lblinstaddr|Label||120|305|195|28
cap_lblinstcntperson|Label||5|335|110|28|Inst Contact
lblinstcntperson|Label||120|335|195|28
cap_lblinst_mob1|Label||5|365|110|28|Inst Mobile 1
lblinst_mob1|Label||120|365|195|28
cap_lblinst_mob2|Label||5|395|110|28|Inst Mobile 2
lblinst_mob2|Label||120|395|195|28
cap_lblinst_home|Label||5|425|110|28|Inst Home
lblinst_home|Label||120|425|195|28
cap_lblinst_o|Label||5|455|110|28|Inst Office
lblinst_o|Label||120|455|195|28
cap_lblinst_email|Label||5|485|110|28|Inst Email
lblinst_email|Label||120|485|195|28
cap_lblecontactname|Label||5|515|110|28|Emergency Name
lblecontactname|Label||120|515|195|28
cap_lblecontactno|Label||5|545|110|28|Emergency No
lblecontactno|Label||120|545|195|28
cap_lblerelation|Label||5|575|110|28|Relation
lblerelation|Label||120|575|195|28
