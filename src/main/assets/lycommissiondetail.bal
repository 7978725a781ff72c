# One commission month (70 dip): the month must stay view 4 and the year view 5 (hidden), which View reads.
lblcnt|Label||5|5|30|20
lbldesc|Label||40|5|190|30|||textsize=16
btnview|Button||235|10|75|40|View
label1|Label||40|40|190|20|Commission statement
lblmth|Label||0|0|10|10|||visible=false
lblyear|Label||0|0|10|10|||visible=false
