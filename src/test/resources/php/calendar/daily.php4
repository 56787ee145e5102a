<html>
<body>
<b>The Receptive:</b> earth <a>www.ic.example</a> more
