# Inbox screen: back, title, the message list.
btnback|Button||0|0|60|40|<
lbltitle|Label||65|0|255|40|Inbox||textsize=20
clvinbox|customlistview||0|45|-1|425
