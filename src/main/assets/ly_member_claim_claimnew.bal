# New claim: back, claim type, summary/history tabs, the form's scroll view and the attachment/submit bar.
btnback|ImageView||0|0|40|40
cboclaimtype|Spinner||45|2|270|36
btnsummary|Button||10|42|145|34|Summary
btnhistory|Button||165|42|145|34|History
scrollview1|ScrollView||0|80|-1|340
pnbutton|Panel||0|425|-1|45|||visible=false
btnattachment|Button|pnbutton|0|0|160|45|Attachment||visible=false
btnsubmit|Button|pnbutton|160|0|160|45|Submit||visible=false
