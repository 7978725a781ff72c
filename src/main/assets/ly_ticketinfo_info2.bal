# Ticket Info fields (caption on the left, value on the right).
label1|Label||5|4|110|26|Ticket No
ticketno|Label||120|4|195|26
label2|Label||5|32|110|26|Status
ticketstatus_1|Label||120|32|195|26
label3|Label||5|60|110|26|In/Out
inouttype|Label||120|60|195|26
lblsendtond|Label||5|88|110|26|Incharge Team
sendtond|Label||120|88|195|26
label4|Label||5|116|110|26|Common Issue
commonissues|Label||120|116|195|26
label5|Label||5|144|110|26|Title
tickettitle|Label||120|144|195|26
label6|Label||5|172|110|26|Category
category|Label||120|172|195|26
label7|Label||5|200|110|26|Subject
subject|Label||120|200|195|26
label8|Label||5|228|110|26|Type
tickettype|Label||120|228|195|26
label9|Label||5|256|110|26|Request
requestremark|Label||120|256|195|26
label10|Label||5|284|110|26|Last Remark
lastremark|Label||120|284|195|26
label11|Label||5|312|110|26|Inquirer
inquirername|Label||120|312|195|26
label12|Label||5|340|110|26|Contact
inquirercontact|Label||120|340|195|26
label13|Label||5|368|110|26|Area
inquirerarea|Label||120|368|195|26
label14|Label||5|396|110|26|Ref Type
linkreftype|Label||120|396|195|26
label15|Label||5|424|110|26|Ref No
linkrefno|Label||120|424|195|26
label16|Label||5|452|110|26|Order
linkorder|Label||120|452|195|26
label17|Label||5|480|110|26|Follow Up
nextfollowup|Label||120|480|195|26
label18|Label||5|508|110|26|Settle Date
settledate|Label||120|508|195|26
label19|Label||5|536|110|26|Close Date
closedate|Label||120|536|195|26
label20|Label||5|564|110|26|Created
createat|Label||120|564|195|26
label21|Label||5|592|110|26|Updated
updateat|Label||120|592|195|26
