# CCS Result Online: Back, the page title, and the four pages.
btnback|ImageView||5|5|30|30|
lbltitle|Label||45|0|270|40|Take Photo||textsize=18
tabstrip1|TabStrip||0|45|-1|425
