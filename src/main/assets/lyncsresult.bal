# CCS (NCS) result: title only for now.
lbltitle|Label||0|0|-1|40|CCS Result||textsize=20
