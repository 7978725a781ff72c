# CCS Simulator: sales number, simulate/reset, and the two tabs.
btnback|Button||0|0|60|40|Back
title|Label||70|0|200|40|CCS Simulator||textsize=16
txtinsno|EditText||5|45|200|40|||hint=Sales No;singleline=true
btnadd|Button||210|45|105|40|Simulate
btncancel|Button||210|45|105|40|Reset||visible=false
tabstrip1|TabStrip||0|90|-1|380
