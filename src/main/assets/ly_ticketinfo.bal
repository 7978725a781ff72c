# Ticket detail: back, title, urgent mark, and the tab strip with the info, log, attachment and result pages.
btnback|Button||0|0|60|40|<
label1|Label||70|0|190|40|Ticket Info||textsize=20
btncaution|Button||270|0|45|40|!||visible=false
tabstrip1|TabStrip||0|42|-1|-1
