# Product return result: title only for now.
lbltitle|Label||0|0|-1|40|Product Return Result||textsize=20
