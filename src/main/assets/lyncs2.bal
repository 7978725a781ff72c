# CCS Group Tasks: the group's task list with e-signature and upload buttons at the bottom.
btnback|Button||0|0|60|40|Back
title|Label||70|0|140|40|CCS Group Tasks||textsize=16
lblgrpid|Label||215|0|100|40
clvncs|customlistview||0|45|-1|375
btnesign|Button||0|425|160|45|E-Signature
btnsaveresult|Button||160|425|160|45|Upload
