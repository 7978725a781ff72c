# Inbox screen: title only for now.
lbltitle|Label||0|0|-1|40|Inbox||textsize=20
