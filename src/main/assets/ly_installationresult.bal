# Installation result: title only for now.
lbltitle|Label||0|0|-1|40|Installation Result||textsize=20
