# Profile: title only (the shortest screen that opens).
lbltitle|Label||0|0|-1|40|Profile||textsize=20
