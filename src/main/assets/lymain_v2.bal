# Home screen: title, header panel, appointment bar, the menu list and the bottom bar (lbllabel1..4 are hidden by the designer script).
lbltitle|Label||0|0|-1|36|Home||textsize=20
panel1|Panel||0|36|-1|24
pnl_appt|Panel||0|60|-1|40
btnappt|Button|pnl_appt|5|2|150|36|My Calendar
btnrefresh|Button|pnl_appt|160|2|100|36|Refresh
clvmenu|customlistview||0|100|-1|300
btnbottom1|Button||0|402|60|40|Home
btnbottom2|Button||80|402|60|40|Jobs
btnbottom3|Button||160|402|60|40|Inbox
btnbottom4|Button||240|402|60|40|More
lbllabel1|Label||0|442|60|14|Home
lbllabel2|Label||80|442|60|14|Jobs
lbllabel3|Label||160|442|60|14|Inbox
lbllabel4|Label||240|442|60|14|More
